/*
 * Header row that inflates its layout into itself and fills an icon, title, divider and two
 * subtitles from HeaderItemLayout attributes. At most one subtitle is shown at a time, and clicks
 * on either subtitle are forwarded to a listener set later through setMoreOnClick.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DeviceUtils;
import unnamed.HeaderItemLayoutBinding;
import unnamed.Styleable;

public class HeaderItemLayout extends FrameLayout {
    private HeaderItemLayoutBinding binding;
    private View.OnClickListener moreClickListener;
    /**
     * Reads moreClickListener at click time, so the listener can be set or replaced after
     * construction; while it is null, clicks are ignored.
     */
    private final View.OnClickListener innerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (moreClickListener != null) {
                moreClickListener.onClick(v);
            }
        }
    };

    public HeaderItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public HeaderItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public HeaderItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context ctx, @Nullable AttributeSet attrs) {
        // Passing true attaches the inflated views as children of this layout.
        binding = HeaderItemLayoutBinding.inflate(LayoutInflater.from(ctx), this, true);
        CharSequence title = "";
        int iconRes = 0;
        CharSequence subTitle1 = "", subTitle2 = "";
        boolean hideSubTitle = false;
        boolean showDivider = true;
        // If reading throws midway, the values not yet read keep the defaults above, and the array
        // is recycled on both paths.
        TypedArray t = ctx.obtainStyledAttributes(attrs, Styleable.HeaderItemLayout);
        try {
            // getText returns null when the attribute is absent, which TextView shows as empty
            // text.
            title = t.getText(Styleable.HeaderItemLayout_hil_title);
            iconRes = t.getResourceId(Styleable.HeaderItemLayout_hil_icon, 0);
            subTitle1 = t.getText(Styleable.HeaderItemLayout_hil_sub_title1);
            subTitle2 = t.getText(Styleable.HeaderItemLayout_hil_sub_title2);
            showDivider = t.getBoolean(Styleable.HeaderItemLayout_hil_divider, true);
            hideSubTitle = t.getBoolean(Styleable.HeaderItemLayout_hil_hide_sub_title, false);
            try {
                t.recycle();
            } catch (Throwable ignored) {
            }
        } catch (Throwable e){
            try {
                t.recycle();
            } catch (Throwable ignored) {
            }
        }

        // update views
        if (iconRes != 0) {
            // With no icon attribute the icon's visibility is left as inflated.
            binding.icon.setImageResource(iconRes);
            binding.icon.setVisibility(View.VISIBLE);
        }
        binding.title.setText(title);
        binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        binding.subTitle1.setOnClickListener(innerClickListener);
        binding.subTitle2.setOnClickListener(innerClickListener);
        if (hideSubTitle) {
            // INVISIBLE keeps subTitle1's space in the row while hiding it.
            binding.subTitle1.setVisibility(View.INVISIBLE);
            binding.subTitle2.setVisibility(View.GONE);
        }else {
            binding.subTitle1.setText(subTitle1);
            binding.subTitle2.setText(subTitle2);
            // subTitle1 is used when there is no second subtitle or when
            // DeviceUtils.shouldUseFirstSubTitle says so; otherwise subTitle2 is shown while
            // subTitle1 still holds its space.
            if (TextUtils.isEmpty(subTitle2) || DeviceUtils.shouldUseFirstSubTitle(ctx)) {
                binding.subTitle1.setVisibility(View.VISIBLE);
                binding.subTitle2.setVisibility(View.GONE);
            } else {
                binding.subTitle1.setVisibility(View.INVISIBLE);
                binding.subTitle2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passing null stops forwarding subtitle clicks.
     */
    public void setMoreOnClick(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }
}
