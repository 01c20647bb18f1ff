package com.qualezo.family.scene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.qualezo.family.bean.JPushMsgBean
import com.qualezo.family.home.view.DialogcheckAddFamilyActivity

/**
 * JPush's custom messages (a JPushMsgBean as JSON): type 7 arrive / 6 leave → the arrive/leave
 * alert; a message with a guardian code (an add-family request) → DialogcheckAddFamilyActivity.
 */
class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A null message makes fromJson return null, and the receiver returns without doing
        // anything.
        val bean = Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), JPushMsgBean::class.java) ?: return
        // Arrive and leave types are checked first, so a type 6 or 7 message that also carries a
        // guardian code still goes to the alert.
        if (bean.type == 7 || bean.type == 6) {
            ArriveLeaveRemindActivity.launch(context, Intent()
                .putExtra("type", bean.type).putExtra("name", bean.familyName)
                .putExtra("time", bean.time).putExtra("label", bean.labelName))
        } else if (bean.guardianCode != null) {
            // NEW_TASK is needed to start an activity from a receiver's context. jpushData joins
            // name and code with a comma, so family name A with code 42 gives "A,42".
            context.startActivity(Intent(context, DialogcheckAddFamilyActivity::class.java)
                .putExtra("jpushData", bean.familyName + "," + bean.guardianCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
