/*
 * A part that the app's other files name; it holds only the
 * members that code calls and is not run by the app.
 */
package app.loader;
import app.dispatch.Cache;


public class ModelCache implements app.dispatch.Cache {
}
