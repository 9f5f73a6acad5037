package app.share.message;

import android.os.Bundle;

/**
 * Image element of type 3, given by a local path or a uri. Each Bundle key ends with the element
 * id.
 */
public class ImageObject extends MessageObject {

    public static final String IMAGE_PATH_KEY = "com.youdao.note.openapi.content.imagepath";
    public static final String IMAGE_URI_KEY = "com.youdao.note.openapi.content.imageuri";
    private String path;
    private String uri;

    public ImageObject() {
    }

    @Override
    public void fromBundle(Bundle bundle) {
        path = bundle.getString(IMAGE_PATH_KEY + getId());
        uri = bundle.getString(IMAGE_URI_KEY + getId());
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(IMAGE_PATH_KEY + getId(), path);
        bundle.putString(IMAGE_URI_KEY + getId(), uri);
    }

    @Override
    public int getType() {
        return 3;
    }
}
