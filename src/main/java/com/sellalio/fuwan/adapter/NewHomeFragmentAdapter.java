/*
 * Binds home-screen auction sessions into a RecyclerView with two row layouts and keeps their
 * countdowns ticking. Type 0 rows show a goods banner and are styled by setCountDownStatus. Type 1
 * rows show the title one character per cell and a two-column goods grid, and are styled by
 * setGoodsSession. setNewData replaces the rows and starts a Timer whose MyTask adds one second to
 * every row's totalTime and posts one message per row to a main-thread Handler, which asks for an
 * "update-time" partial rebind. convertPayloads then redoes only the status and countdown parts,
 * and ticking goes on until destroy cancels the Timer.
 */
package com.sellalio.fuwan.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.holder.GoodBannerViewHolder;
import com.sellalio.fuwan.entity.CalculateCountTimeEntity;
import com.sellalio.fuwan.entity.HomeGoodsEntity;
import com.sellalio.fuwan.utils.DateFormaterUtils;
import com.sellalio.fuwan.widget.banner.MZBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The base adapter picks each row's layout from its entity's item type; only types 0 and 1 have
 * layouts registered here.
 */
public class NewHomeFragmentAdapter extends BaseMultiItemQuickAdapter<HomeGoodsEntity, BaseViewHolder> {

    /**
     * Runs on the main looper because tick messages come from the Timer's own thread, which must
     * not touch views; a message with what 1 carries the row index in arg1.
     */
    private Handler mHandler;

    /**
     * The task now scheduled. MyTask compares itself with this field to learn whether it has been
     * replaced or cancelled.
     */
    private MyTask mTask;
    /**
     * Made in setNewData and set to null by destroy, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer mTimer;

    /**
     * Holds a single listener; every click path checks for null, so passing null stops click
     * reports.
     */
    public void setOnHomeAdapterClickListener(OnHomeAdapterClickListener homeAdapterClickListener) {
        onHomeAdapterClickListener = homeAdapterClickListener;
    }

    private OnHomeAdapterClickListener onHomeAdapterClickListener;

    /**
     * Registers the two layouts and builds the handler and a first task, but nothing ticks until
     * setNewData schedules a task.
     */
    public NewHomeFragmentAdapter(List<HomeGoodsEntity> data) {
        super(data);
        addItemType(0, R.layout.item_home_goods_session);
        addItemType(1, R.layout.item_home_goods_session_1);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // arg1 is the index in mData at tick time, and it is used directly as the adapter
                // position.
                if(msg.what == 1){
                    // The non-null payload sends the rebind to convertPayloads instead of a full
                    // convert.
                    notifyItemChanged(msg.arg1, "update-time");
                }
            }
        };
        mTask = new MyTask();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsEntity item) {
        // Any view type other than 0 or 1 is left unbound.
        if(helper.getItemViewType() == 0){
            initGoodsStart(helper, item);
        }else if(1 == helper.getItemViewType()){
            initGoodsNotStart(helper, item);
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, HomeGoodsEntity item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // An empty payload list means a normal full bind, so it falls back to convert.
        if(payloads == null || payloads.isEmpty()){
            convert(helper, item);
        }else {
            // currentTime is not defaulted on this path, so it relies on an earlier full bind
            // having written it into the entity.
            CalculateCountTimeEntity calculateCountTimeEntity = DateFormaterUtils.getCalculateCountTime(item.startTime, item.endTime, item.currentTime);
            // Branches on the entity's itemType field, not the holder's view type; any nonzero
            // type is handled as a type 1 row.
            if(item.itemType == 0) {
                setCountDownStatus(helper, item, calculateCountTimeEntity);
            }else {
                setGoodsSession(helper, item);
            }
        }
    }

    /**
     * Full bind for a type 0 row: texts, status and countdown, then the goods banner. Any
     * exception is printed and the remaining steps are skipped, which leaves the row partly bound.
     */
    private void initGoodsStart(BaseViewHolder helper, HomeGoodsEntity item) {
        try {
            helper.setText(R.id.tv_goods_title, item.title);
            // Falls back to the app-wide time when the entity has none. The value is written into
            // the entity, so later tick rebinds reuse it.
            if(TextUtils.isEmpty(item.currentTime))
                item.currentTime = MApplication.dateTime;
            CalculateCountTimeEntity calculateCountTimeEntity = DateFormaterUtils.getCalculateCountTime(item.startTime, item.endTime, item.currentTime);
            setCountDownStatus(helper, item, calculateCountTimeEntity);
            helper.setText(R.id.tv_our_auctioneer, String.format("本场拍卖师：%s", item.author));
            helper.setText(R.id.tv_management, String.format("管理号：%s", item.code));
            MZBannerView goodsBannerView = helper.getView(R.id.mz_goods_data);
            // The banner is a fixed strip that does not loop and has no indicator; its pages come
            // straight from goodslist.
            goodsBannerView.setCanLoop(false);
            goodsBannerView.setIndicatorVisible(false);
            goodsBannerView.setClickable(true);
            goodsBannerView.setBackgroundResource(R.color.transparent);
            // One holder serves every page because the creator lambda returns this same instance.
            // A tap on any page reports this row's position, read when the tap happens.
            GoodBannerViewHolder goodBannerViewHolder = new GoodBannerViewHolder();
            goodBannerViewHolder.setOnBannerViewHolderClickListener(() -> {
                if(onHomeAdapterClickListener != null)
                    onHomeAdapterClickListener.onClickListener(helper.getLayoutPosition());
            });

            goodsBannerView.setPages(item.goodslist, () -> goodBannerViewHolder);
            // These two ids go to the base adapter's item-child click listener, not to
            // OnHomeAdapterClickListener.
            helper.addOnClickListener(R.id.iv_home_more, R.id.ll_goods_item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Full bind for a type 1 row: the title laid out as a horizontal list, the auctioneer and code
     * texts, then setGoodsSession for the status, countdown and goods grid. A new layout manager
     * and title adapter are attached on every bind.
     */
    private void initGoodsNotStart(BaseViewHolder helper, HomeGoodsEntity item){
        try {
            RecyclerView mRecyclerView = helper.getView(R.id.rv_good_title);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            GoodsSessionTitleAdapter goodsSessionTitleAdapter = new GoodsSessionTitleAdapter();
            mRecyclerView.setAdapter(goodsSessionTitleAdapter);
            // Each char becomes one cell, so a four-letter title gives four one-letter cells. A
            // null title throws, and the catch below leaves the row partly bound.
            char[] chars = item.title.toCharArray();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < chars.length; i++) {
                list.add(String.valueOf(chars[i]));
            }
            goodsSessionTitleAdapter.setNewData(list);
            goodsSessionTitleAdapter.notifyDataSetChanged();
            helper.setText(R.id.tv_our_auctioneer, String.format("本场拍卖师：%s", item.author));
            helper.setText(R.id.tv_management, String.format("管理号：%s", item.code));
            // This must run before setGoodsSession, which computes the status from currentTime.
            if(TextUtils.isEmpty(item.currentTime))
                item.currentTime = MApplication.dateTime;
            // Only the more icon is a child click here; taps on the goods grid go through
            // OnHomeAdapterClickListener instead.
            helper.addOnClickListener(R.id.iv_home_more);
            setGoodsSession(helper, item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the type 1 row's visibility, status label, countdown and goods grid from the item and
     * its computed status, on full binds and on every tick. In BaseViewHolder.setGone, true makes
     * the view visible and false makes it gone.
     */
    public void setGoodsSession(BaseViewHolder helper, HomeGoodsEntity item){
        helper.setGone(R.id.ll_count_down_time, true);
        CalculateCountTimeEntity calculateCountTimeEntity = DateFormaterUtils.getCalculateCountTime(item.startTime, item.endTime, item.currentTime);
        // Shop rows hide the auctioneer line, status and countdown. When rest is 2, only the
        // status label shows. All other rows get the timed status below.
        if(item.isShop == 1) {
            helper.setGone(R.id.ll_our_auctioneer, false);
            helper.setGone(R.id.tv_goods_status, false);
            helper.setGone(R.id.ll_count_down_time, false);
        }else if(item.rest == 2){
            helper.setGone(R.id.ll_count_down_time, false);
            helper.setGone(R.id.tv_goods_status, true);
            helper.setGone(R.id.tv_our_auctioneer, true);
            helper.setGone(R.id.tv_management, true);
            helper.setText(R.id.tv_goods_status, "休市中");
        } else {
            helper.setGone(R.id.ll_our_auctioneer, true);
            helper.setGone(R.id.tv_goods_status, true);
            helper.setGone(R.id.ll_count_down_time, true);
            // The remaining seconds are countTime minus the ticks counted since setNewData. For
            // example, countTime 3700 after 100 ticks leaves 3600, which generateTime turns into
            // "00:01:00:00", so the boxes show 01, 00, 00.
            if ((calculateCountTimeEntity.countTime - item.totalTime) > 0){
                helper.setGone(R.id.ll_count_down_time, true);
                String countTime = generateTime(calculateCountTimeEntity.countTime - item.totalTime);
                // split[0] holds the days and is not shown, so only hours, minutes and seconds
                // reach the three boxes.
                String[] split = countTime.split(":");
                helper.setText(R.id.tv_hour, split[1]);
                helper.setText(R.id.tv_minutes, split[2]);
                helper.setText(R.id.tv_second, split[3]);
            }else {
                helper.setGone(R.id.ll_count_down_time, false);
            }

            // Types 0, 1 and 3 each get their own label and colors; type 0's label uses the start
            // hour, so hour 20 gives "20点场". Any other type shows the end label and hides the
            // countdown, even if time is left.
            if (calculateCountTimeEntity.type == 0) {
                int hh = DateFormaterUtils.getHH(item.startTime);
                helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_e4e7f2_3);
                helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_434343));
                helper.setText(R.id.tv_goods_status, String.format("%s点场", String.valueOf(hh)));

                helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_gradient_ff3f404f_ff241b1d_3);
                helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_gradient_ff3f404f_ff241b1d_3);
                helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_gradient_ff3f404f_ff241b1d_3);

                helper.setTextColor(R.id.tv_hour, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_minutes, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_second, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_3F404F));
                helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_3F404F));

            } else if(calculateCountTimeEntity.type == 1){
                helper.setBackgroundColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.transparent));
                helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setText(R.id.tv_goods_status, "距本场结束");

                helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_ffffff_3);
                helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_ffffff_3);
                helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_ffffff_3);

                helper.setTextColor(R.id.tv_hour, ContextCompat.getColor(mContext, R.color.color_9D0D0D));
                helper.setTextColor(R.id.tv_minutes, ContextCompat.getColor(mContext, R.color.color_9D0D0D));
                helper.setTextColor(R.id.tv_second, ContextCompat.getColor(mContext, R.color.color_9D0D0D));
                helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_FFFFFF));

            } else if(calculateCountTimeEntity.type == 3){
                helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_e4e7f2_3);
                helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_434343));
                helper.setText(R.id.tv_goods_status, "待开场");

                helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_gradient_ff3f404f_ff241b1d_3);
                helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_gradient_ff3f404f_ff241b1d_3);
                helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_gradient_ff3f404f_ff241b1d_3);

                helper.setTextColor(R.id.tv_hour, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_minutes, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_second, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_3F404F));
                helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_3F404F));

            } else {
                helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_e4e7f2_3);
                helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_434343));
                helper.setText(R.id.tv_goods_status, "抢拍结束");
                helper.setGone(R.id.ll_count_down_time,false);
            }


        }

        // The grid gets a fresh two-column adapter on each call, and that includes every tick.
        RecyclerView mRecyclerView = helper.getView(R.id.goods_session);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        HomeGoodsSessionChildAdapter homeGoodsSessionChildAdapter = new HomeGoodsSessionChildAdapter();
        mRecyclerView.setAdapter(homeGoodsSessionChildAdapter);

        // show at most four goods of the session
        List<HomeGoodsEntity.GoodslistDTO> childList = new ArrayList<>();
        // goodslist is a list of lists, and goods are taken in order across the inner lists;
        // [[a,b,c],[d,e]] yields a, b, c, d.
        for (int i = 0; i < item.goodslist.size(); i++) {
            for (int j = 0; j < item.goodslist.get(i).size(); j++) {
                HomeGoodsEntity.GoodslistDTO goodslistDTO = item.goodslist.get(i).get(j);
                // Writes the session's status type onto each goods entity that is taken, so the
                // child cells can style by it.
                goodslistDTO.type = calculateCountTimeEntity.type;
                childList.add(goodslistDTO);
                if(childList.size() == 4){
                    break;
                }
            }
            // The inner break leaves only the current inner list, so this second check is what
            // stops the outer loop.
            if(childList.size() == 4){
                break;
            }
        }

        homeGoodsSessionChildAdapter.setNewData(childList);

        // A tap on any goods cell reports the parent row's position, not the child's.
        homeGoodsSessionChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(onHomeAdapterClickListener != null)
                onHomeAdapterClickListener.onClickListener(helper.getLayoutPosition());
        });
    }


    /**
     * The type 0 counterpart of setGoodsSession, with its own colors and visibility rules. It
     * works out the status from the item's start, end and current times. Exceptions are printed
     * and the rest of the styling is skipped.
     */
    public void setCountDownStatus(BaseViewHolder helper, HomeGoodsEntity item, CalculateCountTimeEntity calculateCountTimeEntity){
        try {
            helper.setGone(R.id.ll_count_down_time, true);
            CalculateCountTimeEntity calculateCountTimeEntity1 = DateFormaterUtils.getCalculateCountTime(item.startTime, item.endTime, item.currentTime);
            // Shop rows hide the status, countdown, auctioneer and code. When rest is 2, the
            // countdown is hidden and only the status label shows.
            if(item.isShop == 1) {
                helper.setGone(R.id.tv_goods_status, false);
                helper.setGone(R.id.ll_count_down_time, false);
                helper.setGone(R.id.tv_our_auctioneer, false);
                helper.setGone(R.id.tv_management, false);
            }else if(item.rest == 2){
                helper.setGone(R.id.ll_count_down_time, false);
                helper.setGone(R.id.tv_goods_status, true);
                helper.setGone(R.id.tv_our_auctioneer, true);
                helper.setGone(R.id.tv_management, true);
                helper.setText(R.id.tv_goods_status, "休市中");
            } else {
                helper.setGone(R.id.tv_goods_status, true);
                helper.setGone(R.id.ll_count_down_time, true);
                helper.setGone(R.id.tv_our_auctioneer, true);
                helper.setGone(R.id.tv_management, true);
                // Uses the same remaining-seconds rule and the same hour/minute/second split as
                // setGoodsSession.
                if ((calculateCountTimeEntity1.countTime - item.totalTime) > 0){
                    helper.setGone(R.id.ll_count_down_time, true);
                    String countTime = generateTime(calculateCountTimeEntity1.countTime - item.totalTime);
                    String[] split = countTime.split(":");
                    helper.setText(R.id.tv_hour, split[1]);
                    helper.setText(R.id.tv_minutes, split[2]);
                    helper.setText(R.id.tv_second, split[3]);
                }else {
                    helper.setGone(R.id.ll_count_down_time, false);
                }

                // In this method only the backgrounds and the separator colors change per type;
                // the digit text colors are never set, so they come from the layout.
                if (calculateCountTimeEntity1.type == 0) {
                    int hh = DateFormaterUtils.getHH(item.startTime);
                    helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_e4e7f2_3);
                    helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_434343));
                    helper.setText(R.id.tv_goods_status, String.format("%s点场", String.valueOf(hh)));

                    helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_e4e7f2_3);
                    helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_e4e7f2_3);
                    helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_e4e7f2_3);
                    helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                    helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                } else if(calculateCountTimeEntity1.type == 1){
                    helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_ffde98_3);
                    helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_B71818));
                    helper.setText(R.id.tv_goods_status, "抢拍中");

                    helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_ffde98_3);
                    helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_ffde98_3);
                    helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_ffde98_3);
                    helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_FFDE98));
                    helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_FFDE98));
                } else if(calculateCountTimeEntity1.type == 3){
                    helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_ffde98_3);
                    helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_B71818));
                    helper.setText(R.id.tv_goods_status, "待开场");

                    helper.setBackgroundRes(R.id.tv_hour, R.drawable.bg_ffde98_3);
                    helper.setBackgroundRes(R.id.tv_minutes, R.drawable.bg_ffde98_3);
                    helper.setBackgroundRes(R.id.tv_second,R.drawable.bg_ffde98_3);
                    helper.setTextColor(R.id.tv_hour_point, ContextCompat.getColor(mContext, R.color.color_FFDE98));
                    helper.setTextColor(R.id.tv_minutes_point, ContextCompat.getColor(mContext, R.color.color_FFDE98));
                } else {
                    helper.setBackgroundRes(R.id.tv_goods_status, R.drawable.bg_e4e7f2_3);
                    helper.setTextColor(R.id.tv_goods_status, ContextCompat.getColor(mContext, R.color.color_434343));
                    helper.setText(R.id.tv_goods_status, "抢拍结束");
                    helper.setGone(R.id.ll_count_down_time,false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces all rows and restarts ticking with no delay and a one-second period. destroy runs
     * first, so the old task, Timer and queued messages are gone before mData changes. A null data
     * makes addAll throw after the old Timer is already cancelled, which leaves nothing ticking.
     * totalTime on the new entities is not reset here.
     */
    @Override
    public synchronized void setNewData(List<HomeGoodsEntity> data) {
        destroy();
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
        // After destroy both fields are null, so fresh ones are made; a cancelled Timer or
        // TimerTask cannot be scheduled again.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTask == null) {
            mTask = new MyTask();
        }
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Stops ticking. It first removes queued what-1 messages, so row indices from an old list
     * never reach a changed one, then cancels and drops the Timer and task. Until this runs, the
     * Timer's thread keeps ticking, and a second call finds both fields null.
     */
    public synchronized void destroy() {
        try {
            mHandler.removeMessages(1);
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Splits a count of seconds into days, hours from 0 to 23, minutes and seconds, joined as four
     * colon-separated fields of at least two digits. For example, 90061 gives "01:01:01:01" and
     * 3661 gives "00:01:01:01". Callers show fields 1 to 3.
     */
    public String generateTime(long totalSeconds) {
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) ((totalSeconds / 3600) % 24);
        int day = (int) (totalSeconds / 86400);
        String timeStr = String.format("%02d:%02d:%02d:%02d", day, hours, minutes, seconds);
        int[][] ints = new int[4][2];
        ints[0][0] = 0;
        ints[0][1] = String.format("%02d", day).length();
        ints[1][0] = 0 + String.format("%02d", day).length() + 3;
        ints[1][1] = String.format("%02d", hours).length();
        ints[2][0] = 0 + String.format("%02d", day).length() + String.format("%02d", hours).length() + 6;
        ints[2][1] = String.format("%02d", minutes).length();
        ints[3][0] = 0 + String.format("%02d", day).length() + String.format("%02d", hours).length() + String.format("%02d", minutes).length() + 9;
        ints[3][1] = String.format("%02d", seconds).length();
        return timeStr;
    }

    /**
     * Each tick adds one to every row's totalTime and posts one message per row, and the Handler
     * then rebinds those rows on the main thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            // Holds the adapter while it ticks, so setNewData and destroy wait for a tick to end;
            // a tick of a task they cancelled stops here and touches no newer rows.
            synchronized (NewHomeFragmentAdapter.this) {
                try {
                    // A tick with no rows does nothing, just like a tick from a replaced task.
                    if(mTask != this || mData == null || mData.isEmpty()){
                        return;
                    }
                    int size = mData.size();
                    for (int i = 0; i < size; i++) {
                        HomeGoodsEntity homeGoodsEntity = mData.get(i);
                        // totalTime counts ticks since the data was set, and the countdowns
                        // subtract it from countTime, so each tick lowers the shown time by one
                        // second.
                        homeGoodsEntity.totalTime++;
                        Message message = Message.obtain();
                        message.what = 1;
                        // The row index travels in arg1, and the Handler uses it as the position
                        // to notify.
                        message.arg1 = i;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports a tap on a row's banner page or goods cell, giving the row's layout position at the
     * time of the tap.
     */
    public interface OnHomeAdapterClickListener{
        void onClickListener(int position);
    }
}
