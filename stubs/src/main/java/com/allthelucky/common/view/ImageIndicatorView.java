/*
 * Stand-in for the image carousel library com.allthelucky.common.view (served by no registry): a
 * frame that shows one image of its list at a time, moves to the next every three seconds while
 * running, and reports a tap with the shown image's position.
 */
package com.allthelucky.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageIndicatorView extends FrameLayout {
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    protected final List<ImageView> pages = new ArrayList<ImageView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener listener;
    private int current;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (running && !pages.isEmpty()) {
                showPage((current + 1) % pages.size());
                handler.postDelayed(this, 3000);
            }
        }
    };

    public ImageIndicatorView(Context context) {
        super(context);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected ImageView addPage() {
        final ImageView page = new ImageView(getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(v, pages.indexOf(page));
                }
            }
        });
        pages.add(page);
        return page;
    }

    public void show() {
        removeAllViews();
        for (ImageView page : pages) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public void startRun() {
        stopRun();
        running = true;
        handler.postDelayed(next, 3000);
    }

    public void stopRun() {
        running = false;
        handler.removeCallbacks(next);
    }
}
