/*
 * A screen with a torch switch, an SOS switch, and a line showing how many minutes of light the
 * battery allows. Both on/off states live in static fields, so they outlast a single fragment
 * instance, and onCreateView redraws the labels from them. toggleFlash flips one mode and then
 * turns the other off. SOS pairs a flashing pattern from FlashlightController with a looping
 * sound. Battery updates arrive as sticky EventBus events on the main thread; the receiver and
 * subscription are set up in onCreateView and removed in onDestroy.
 */
package com.qualezo.family;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.BatteryInfo;
import com.qualezo.family.tools.BatteryReceiver;

import app.base.BasePermissionFragment;
import app.login.EventTracker;
import app.session.FlashlightController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashHelpFragment extends BasePermissionFragment {
    @BindView(R.id.open_flash_tv)
    public TextView openFlashTv;      //开关闪光灯文字
    @BindView(R.id.sos_flash_tv)
    public TextView sosFlashTv;          //开关闪光灯摩斯电码文字
    @BindView(R.id.flash_time_tv)
    public TextView flashTimeTv;          //闪光灯时间
    @BindView(R.id.sos_flash_str_tv)
    public TextView sosFlashStrTv;          //摩斯电码开关文字
    @BindView(R.id.open_flash_str_tv)
    public TextView openFlashStrTv;       //开关闪光灯文字
    /**
     * Static, so the state outlives this fragment instance; onCreateView rebuilds the labels from
     * it.
     */
    public static boolean flashOn;    //手电筒是否开启
    public static boolean sosOn;     //SOS手电筒是否开启
    public BatteryReceiver batteryReceiver = new BatteryReceiver();
    /**
     * Set only when SOS is turned on. Every path that stops the sound releases the player and sets
     * this back to null.
     */
    public MediaPlayer mediaPlayer;  //媒体播放


    @Override
    public void lazyLoad() {
        EventTracker.track("flash_light_page_show");
    }

    /**
     * Because the subscription is sticky, the last battery event posted before registration
     * arrives at once, so the time line fills in when the page opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(BaseEventBus baseEvenBusBean) {
        //手机电池的信息
        if ("battery_chage_type".equals(baseEvenBusBean.getEventBusName())) {
            BatteryInfo info = (BatteryInfo) baseEvenBusBean.getEventData();
            // The event may arrive when the views are not bound, so the text is set only if the
            // view exists.
            if (null != flashTimeTv) {
                flashTimeTv.setText("剩余电量可照明" + info.getRemainingFlashTimeInMinutes() + "分钟");
            }
        }

    }


    /**
     * 切换手电筒或SOS闪光
     */
    public final void toggleFlash(int type) {
        // A new controller is created on each toggle.
        FlashlightController lightController = new FlashlightController(getActivity());

        // Type 0 means SOS; any other value means the torch.
        if (type == 0) {
            //SOS闪光的
            if (!sosOn) {
                sosOn = true;
                //开始SOS闪光
                lightController.startSosFlash(getActivity(), 5);
                // Created with the application context, not the activity.
                mediaPlayer = MediaPlayer.create(App.appContext, R.raw.flash_sos);
                //设置循环播放
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } else {
                sosOn = false;
                //停止播放
                if (null != mediaPlayer) {
                    // The player is stopped, released, then set to null, so the other stop paths
                    // see that nothing is playing.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } else {
            flashOn = !flashOn;
            //切换手电筒
            lightController.setTorch(flashOn);
        }
        // After either branch the other mode is turned off: SOS forces the torch off, and the
        // torch stops any SOS sound.
        if (type == 0) {
            flashOn = false;
            lightController.setTorch(false);
        } else {
            if (null != mediaPlayer) {
                sosOn = false;
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The selected state drives how each button looks, and the labels show whether the mode is
        // on or off.
        openFlashStrTv.setSelected(flashOn);
        openFlashStrTv.setText(flashOn ? "(已开启)" : "(未开启)");
        sosFlashStrTv.setSelected(sosOn);
        sosFlashStrTv.setText(sosOn ? "(已开启)" : "(未开启)");

        sosFlashTv.setSelected(sosOn);
        openFlashTv.setSelected(flashOn);
    }

    @OnClick({R.id.open_flash_tv, R.id.sos_flash_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_flash_tv:
                EventTracker.track("flash_light_button_click");
                toggleFlash(1);
                break;
            case R.id.sos_flash_tv:
                EventTracker.track("one_key_for_help_button_click");
                toggleFlash(0);
                break;

            default:
                break;

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flash_desc, container, false);
        // Binding must happen before the TextView fields below are used.
        ButterKnife.bind(this, view);
        // The battery receiver and EventBus registration are undone in onDestroy, which also stops
        // the SOS sound.
        batteryReceiver.register(getActivity());
        EventBus.getDefault().register(this);
        // Restores the labels from the static flags, so a recreated page still shows a torch or
        // SOS that was left on.
        openFlashStrTv.setSelected(flashOn);
        openFlashStrTv.setText(flashOn ? "(已开启)" : "(未开启)");
        sosFlashStrTv.setSelected(sosOn);
        sosFlashStrTv.setText(sosOn ? "(已开启)" : "(未开启)");
        sosFlashTv.setSelected(sosOn);
        openFlashTv.setSelected(flashOn);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        batteryReceiver.unregister(getActivity());
        EventBus.getDefault().unregister(this);
        // The SOS sound and flash end with the fragment that started them.
        if (null != mediaPlayer) {
            sosOn = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
