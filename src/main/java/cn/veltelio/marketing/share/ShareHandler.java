/*
 * Turns queued messages into share actions on an Activity held through a weak reference, so a
 * pending message does not keep a closed screen in memory. Every message logs free memory and
 * calls Util.dismissDialog. Only while the Activity still exists does what 0 hand msg.obj as
 * ShareData to ShareManager.share, and what 1 show a network-failure toast.
 */
package cn.veltelio.marketing.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.veltelio.MWConfiguration;
import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.domain.ShareData;

import java.lang.ref.WeakReference;

class ShareHandler extends Handler
{
  private WeakReference<Context> contextRef;
  
  public ShareHandler(Context context)
  {
    this.contextRef = new WeakReference<>(context);
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The cast requires the Context given to the constructor to be an Activity; any other live
    // Context fails here with ClassCastException.
    Activity activity = (Activity)this.contextRef.get();

    Log.e("BMShare", "dismiss free memory:" + ShareManager.freeMemory(MWConfiguration.getContext()));
    Util.dismissDialog();

    if (activity != null)
    {
        Log.e("BMShare", "msg.what:" + msg.what);

        // 0 carries the data to share, 1 reports a network failure
        switch (msg.what)
        {
      default:
        break;
      case 0:
          ShareManager.share(activity, ShareManager.shareListener, (ShareData)msg.obj);
      break ;
      case 1:
          Toast.makeText(activity.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
      break ;
        }
    }
  }
}
