/*
 * handles filters models; buildLoadData turns an accepted model, two ints and Options into
 * LoadData.
 */
package app.loader;

import app.options.LoadOptions;

public interface ModelLoader {

    LoadData buildLoadData(Object model, int width, int height, LoadOptions options);

    boolean handles(Object model);
}
