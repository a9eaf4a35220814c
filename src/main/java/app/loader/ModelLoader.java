/*
 * handles filters models; buildLoadData turns an accepted model, two ints and Options into
 * LoadData.
 */
package app.loader;

import load.Options;

public interface ModelLoader {

    LoadData buildLoadData(Object obj, int i, int j, Options options);

    boolean handles(Object obj);
}
