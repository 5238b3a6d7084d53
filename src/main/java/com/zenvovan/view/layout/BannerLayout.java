/*
 * An endless, self-advancing banner carousel. It fills a list with every InfoCard value, hands the
 * list to a BannerListAdapter on a ViewPager2 and jumps to a page near the middle of the range. It
 * then moves forward one page every ten seconds through a Handler whose messages queue the next
 * one. Pending messages are dropped when the view detaches.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.adapter.BannerListAdapter;
import com.zenvovan.constant.InfoCard;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerLayout extends FrameLayout  {
    @BindView(R.id.vpBanners)
    ViewPager2 vpBanners;
    private BannerListAdapter adapter;
    private List<InfoCard> banners;
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message animates one page forward and queues the next, so scrolling continues
            // until removeMessages clears the queue.
            vpBanners.setCurrentItem(vpBanners.getCurrentItem() + 1, true);
            scheduleNextScroll();
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_banner, this);
        ButterKnife.bind(this);
        banners = new ArrayList<>();
        adapter = new BannerListAdapter(context, banners);
        vpBanners.setOffscreenPageLimit(4);
        vpBanners.setAdapter(adapter);
        populateBanners();
    }

    private void populateBanners() {
        banners.addAll(Arrays.asList(InfoCard.values()));
        adapter.notifyDataSetChanged();
        // start near the middle of the range, aligned to the first banner
        int idx = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % banners.size();
        vpBanners.setCurrentItem(idx, false);
        scheduleNextScroll();

    }

    private void scheduleNextScroll() {
        // Message what 0 is the only kind used, which lets onDetachedFromWindow cancel it by that
        // value.
        autoScrollHandler.sendEmptyMessageDelayed(0, 10 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScrollHandler.removeMessages(0);
    }
}
