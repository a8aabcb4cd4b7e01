/*
 * Small replacement for the carouselview library's CarouselView (that library is not served): a
 * FrameLayout holding a ViewPager with one ImageView per page, each filled through the
 * ImageListener, showing the current page and swiping between pages. Usable in layouts as
 * <com.synnapps.carouselview.CarouselView>.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's CarouselView, this one draws no page indicator and never slides pages by
 * itself; pages change only by swiping.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager pager;
    private int pageCount;
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        buildPages();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        buildPages();
    }

    /**
     * This stub fills every page up front on each setter call, while the library fills each
     * ImageView when its pager adapter instantiates that page.
     */
    private void buildPages() {
        if (imageListener == null) {
            return;
        }
        final List<ImageView> pages = new ArrayList<>();
        for (int position = 0; position < pageCount; position++) {
            ImageView imageView = new ImageView(getContext());
            imageListener.setImageForPosition(position, imageView);
            pages.add(imageView);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
