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

/**
 * Holds its context weakly, so queued messages do not keep a closed screen alive.
 */
class ShareHandler extends Handler
{
  private WeakReference<Context> contextRef;
  
  public ShareHandler(Context paramContext)
  {
    this.contextRef = new WeakReference(paramContext);
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // The constructor's context must be an Activity, or this cast throws.
    Activity localActivity = (Activity)this.contextRef.get();

    Log.e("BMShare", "dismiss free memory:" + ShareManager.access$3100(MWConfiguration.getContext()));
    // The dialog is dismissed on every message, even when the activity is already gone.
    Util.dismissDialog();

    if (localActivity != null)
    {
        Log.e("BMShare", "msg.what:" + paramMessage.what);

        // 0 carries the data to share, 1 reports a network failure
        switch (paramMessage.what)
        {
      default:
        break;
      case 0:
          ShareData localShareData = (ShareData)paramMessage.obj;
          ShareManager.share(localActivity, ShareManager.shareListener, localShareData);
      break ;
      case 1:
          Toast.makeText(localActivity.getApplicationContext(), "Failed to connect network...", 0).show();
      break ;
        }
    }
  }
}
