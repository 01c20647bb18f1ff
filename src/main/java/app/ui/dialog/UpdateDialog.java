/*
 * Shows an update prompt with release notes, a version label and a ProgressButton that confirms
 * the update and then displays progress. The views are only looked up in onCreate, so setContent,
 * setVersion and setProgress work only after the dialog has been shown. Taps on confirm and close
 * are tracked and then passed to the UpdateListener given through setListener. When force is true,
 * the close icon is hidden and back presses and outside taps are ignored, leaving the confirm
 * button as the only way forward.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.view.ProgressButton;

import app.login.EventTracker;
import app.session.DebugLog;
import app.track.auto.click.ClickTracker;

public class UpdateDialog extends Dialog{

    private UpdateListener listener;
    private TextView contentView;
    private TextView versionView;
    private ProgressButton progressButton;
    private boolean forceUpdate;
    private Context context;

    public UpdateDialog(Context context,boolean force) {
        super(context);
        forceUpdate = force;
        DebugLog.logDebug("UpdateDialog","UpdateDialog show");
        this.context = context;
    }

    /**
     * Sets the fill and also relabels the button on every call, so the label shows the downloading
     * text while progress values arrive.
     */
    public void setProgress(int progress){
        progressButton.setProgress(progress);
        progressButton.updateLabel("下载中",true);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setVersion(String version) {
        // A space follows the V, so setVersion("2.3") shows "V 2.3".
        versionView.setText("V "+ version);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, which removes the default dialog frame so
        // only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestFeature must be called before setContentView, so the title bar is dropped first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        contentView = findViewById(R.id.dialog_update_content_tv);
        versionView = findViewById(R.id.dialog_update_version);
        final ImageView closeView = findViewById(R.id.dialog_update_close_iv);
        progressButton = findViewById(R.id.dialog_update_button);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                EventTracker.track("window_click", Pair.create("upgrade", "立即升级"));
                // After the listener is notified, the button is disabled and cancelling is turned
                // off, so a second tap cannot confirm again and the dialog stays up for progress
                // even on an optional update.
                listener.onConfirm();
                progressButton.setClickable(false);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                EventTracker.track("window_click", Pair.create("upgrade", "关闭"));
                // The listener is told first and the dialog then cancels itself; both handlers use
                // listener, so setListener must have been called before either button is tapped.
                listener.cancel();
                cancel();
            }
        });

        if(forceUpdate){
            closeView.setVisibility(View.GONE);
        }else{
            closeView.setVisibility(View.VISIBLE);
        }

        // Without the close button the dialog cannot be dismissed either
        if(forceUpdate){
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

    }

    public interface UpdateListener{
        void onConfirm();
        void cancel();
    }
}
