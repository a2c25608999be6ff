// Stands in for the infiniteindicator carousel library (cn.lightsky.infiniteindicator), which no registry serves.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A slide that is just its image. */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(mContext);
        bindImage(image);
        return image;
    }
}
