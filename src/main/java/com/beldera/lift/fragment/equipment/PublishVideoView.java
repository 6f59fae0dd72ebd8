/*
 * A RelativeLayout that inflates a publish-video layout as its child and fills its image, name,
 * detail and mask views through initData.
 */
package com.beldera.lift.fragment.equipment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldera.lift.R;

public class PublishVideoView extends RelativeLayout {

    public ImageView mBackgroundIv;
    public TextView mPublishName;
    public TextView mPublishDetail;
    public View mMaskTv;

    public PublishVideoView(Context context) {
        super(context);
        init(context);
    }

    public PublishVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot false, the layout is added exactly once via addView, so the lookups
        // below search that single child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_video, this, false);
        addView(view);

        mBackgroundIv = (ImageView) view.findViewById(R.id.iv_background);
        mPublishName = (TextView) view.findViewById(R.id.tv_publish_name);
        mPublishDetail = (TextView) view.findViewById(R.id.tv_publish_detail);
        mMaskTv = view.findViewById(R.id.view_mask);
    }

    /**
     * Every constructor calls init first, so the fields are already set here. A null bitmap leaves
     * the image untouched and hides the mask; otherwise the bitmap is fitted inside the view on a
     * black background. Returns this so calls can be chained.
     */
    public PublishVideoView initData(String publishName, String description, Bitmap bitmap) {
        mPublishName.setText(publishName);
        mPublishDetail.setText(description);
        if (bitmap != null) {
            mBackgroundIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mBackgroundIv.setBackgroundColor(Color.parseColor("#000000"));
            mBackgroundIv.setImageBitmap(bitmap);
        } else {
            mMaskTv.setVisibility(View.GONE);
        }
        return this;
    }
}
