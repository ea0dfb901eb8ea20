/*
 * Main home screen that hosts five tab fragments in one container, swapping them by hiding and
 * showing instead of replacing. On creation it fetches an event-status flag for the title's
 * activity icon, logs in silently from cached credentials, and opens an article when launched with
 * type Article. It also prebuilds the promotion dialog and, outside test mode, requests
 * permissions with a VersionCheckStarter. When onVersionResult reports no new version, permissions
 * are requested again with an ActiveCheckStarter, and the first promotion entry later fills and
 * shows the dialog. Package-scoped broadcasts to ShowHideReceiver control the bottom bar, photo
 * picking, the service chat and sign-out.
 */
package com.seldetia.module.enter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.veltelio.mlink.annotation.MLinkDefaultRouter;
import cn.veltelio.mlink.annotation.MLinkRouter;

import com.seldetia.module.R;
import com.seldetia.module.activities.ActivitiesActivity;
import com.seldetia.module.enter.homepage.circle.FragmentCircle;
import com.seldetia.module.enter.homepage.greet.FragmentGreet;
import com.seldetia.module.enter.homepage.home.FragmentHome;
import com.seldetia.module.enter.homepage.mine.FragmentMine;
import com.seldetia.module.enter.homepage.state.FragmentState;
import com.seldetia.module.mvp.login.LoginContract;
import com.seldetia.module.mvp.login.LoginPresenter;
import com.seldetia.module.search.SearchActivity;
import com.seldetia.module.webservice.WebServiceActivity;
import com.seldetia.module.webwork.WebWorkActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.UserCache;
import com.example.common.base.BaseApplication;
import com.example.common.base.SinglePhotoActivity;
import com.example.common.bean.Active;
import com.example.common.bean.CheckVersion;
import com.example.common.bean.GetActive;
import com.example.common.dialog.PhotoPickDialog;
import com.example.common.support.GlideImageLoader;
import com.example.common.support.InputUtils;
import com.example.common.support.KeyboardResizer;
import com.example.common.support.UpdateManager;
import com.example.common.widgets.HomeBottom;
import com.example.common.widgets.HomeTitle;
import com.lzy.okgo.OkGo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@MLinkDefaultRouter
@MLinkRouter(keys = "WebDetial")
public class EnterActivity extends SinglePhotoActivity implements EnterContract.EnterView, LoginContract.View {

    /**
     * This same pair is asked for on both permission requests, before the version result and after
     * it.
     */
    public String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    PhotoPickDialog photoDialog;
    EnterContract.EnterPresenterContract presenter;
    HomeTitle homeTitle;
    private HomeBottom homeBottom;
    private FragmentManager fragmentManager;
    Fragment homeFragment;
    Fragment stateFragment;
    Fragment circleFragment;
    Fragment greetFragment;
    Fragment mineFragment;
    /**
     * Stays null until the first switch, which switchFragment uses to tell the initial add apart
     * from a later hide-and-show.
     */
    Fragment currentFragment;
    /**
     * Built once in initViews and reused. Only its title, content and picture change with each
     * promotion result.
     */
    AlertDialog activeDialog;
    private TextView titleText;
    private TextView contentText;
    ImageView picView;
    private Button joinButton;
    private Button closeButton;
    /**
     * Holds the first entry of the latest promotion result that had any entries.
     */
    Active active;
    private ShowHideReceiver receiver;
    private LoginContract.Presenter loginPresenter;
    private RelativeLayout replaceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        KeyboardResizer.attach(this);
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        homeTitle = (HomeTitle) findView(R.id.homeTitle);
        homeBottom = (HomeBottom) findView(R.id.homeBottom);
        replaceLayout  =(RelativeLayout)findView(R.id.rlReplace);
        setBarcolor(findView(R.id.root));
        fragmentManager = getSupportFragmentManager();
        homeFragment = new FragmentHome();
        // currentFragment is still null here, so the home fragment is added without hiding
        // anything.
        switchFragment(currentFragment, homeFragment);
        // Tagged with this activity so OkGo can cancel it by tag.
        OkGo.<String>get(getString(R.string.event_status_url))
                .tag(this)
                .execute(new EventStatusCallback(this,String.class));
        homeTitle.setHomeMode(true)
                .setFvMineClick(this)
                .setFvActiveClick(this)
                .setSearchClick(this)
                .setFvActiveClick(new PhoneInputClickListener(EnterActivity.this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)      homeBottom.setElevation(8.0F);
        loginPresenter = new LoginPresenter(EnterActivity.this, this);
        // The silent login runs only when no session exists and both the cached name and password
        // are non-blank. Its outcome arrives in onLoginSuccess or onLoginError.
        if (!UserCache.isLoggedIn()) {
            if (!InputUtils.isBlank(UserCache.getUserName()) && !InputUtils.isBlank(UserCache.getPassword())) {
                loginPresenter.login(UserCache.getUserName(), UserCache.getPassword());
            }
        }
        // Of the launch extras, only type Article is acted on: WebWorkActivity opens on top with
        // the passed ID. Any other type, or none, leaves the home screen alone.
        String type = getIntent().getStringExtra("type");
        if(type!=null){
            Intent intent = new Intent();
            if(type.equals("Article")){
                intent.setClass(EnterActivity.this,WebWorkActivity.class);
                intent.putExtra("ID",getIntent().getStringExtra("ID"));
                startActivity(intent);
            }
        }
        // Inflated with no parent because setView on the dialog supplies one.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_active, null);
        titleText = (TextView) view.findViewById(R.id.tvTitle);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        picView = (ImageView) view.findViewById(R.id.imgPic);
        joinButton = (Button) view.findViewById(R.id.btJoin);
        closeButton = (Button) view.findViewById(R.id.btClose);
        activeDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // The join button stays unclickable until onActiveResult has an entry for it to act on.
        joinButton.setClickable(false);
        presenter = new EnterPresenter(EnterActivity.this, this);
        // In test mode the permission request with VersionCheckStarter is skipped, and nothing
        // after it in that chain runs.
        if(!BaseApplication.instance.isTestMode()) {
            requestPermissions(new VersionCheckStarter(this), permissions);
        }
         receiver = new ShowHideReceiver();
        IntentFilter filter = new IntentFilter(AppUtils.getAppPackageName() + ".showHideBottom");
        // Only senders holding the app's signature permission (the app itself) reach the receiver.
        registerReceiver(receiver, filter, AppUtils.getAppPackageName() + ".permission.WEB_COMMAND", null);

    }

    @Override
    public void bindListeners() {
        homeBottom.addClickCallBack(new BottomTabListener(this));
        closeButton.setOnClickListener(new DismissClickListener(this));
        joinButton.setOnClickListener(new OpenWebClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks on fvMine are left to super and do nothing more here.
        super.onClick(v);
        int id = v.getId();
        if (id != R.id.fvMine) {
            if (id == R.id.fvActivity) {
                startActivityTo(ActivitiesActivity.class);
            } else if (id == R.id.llSearch) {
                Intent intent = new Intent();
                intent.setClass(EnterActivity.this, SearchActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onVersionResult(Object object) {
        CheckVersion checkVersion = (CheckVersion) object;
        // A getNewVersoin of 0 moves on to the second permission request. Any other value shows
        // the update dialog instead, so the promotion step never runs on that start-up.
        if (checkVersion.getNewVersoin() == 0) {
            requestPermissions(new ActiveCheckStarter(this), permissions);
        } else {
            UpdateManager.showUpdateDialog(checkVersion, EnterActivity.this);
        }
    }

    @Override
    public void onVersionResult(String msg) {
        // A null message is ignored, so no empty toast is shown.
        if (msg != null) {

            showToast(msg);
        }
    }

    @Override
    public void onActiveResult(Object object) {
        GetActive getActive = (GetActive) object;
        // Only the first entry is used. The code relies on getData holding at least one item
        // whenever getTotal is above zero.
        if (getActive.getTotal()>0) {
            active = getActive.getData().get(0);
            joinButton.setClickable(true);
            // The picture is loaded only for a non-blank background, so otherwise picView keeps
            // whatever it already showed.
            if (!InputUtils.isBlank(getActive.getData().get(0).getBackGround())) {
                GlideImageLoader.loadBitmap(EnterActivity.this,getActive.getData().get(0).getBackGround(),picView);
            }
            titleText.setText(getActive.getData().get(0).getTitle());
            contentText.setText(getActive.getData().get(0).getContent());
            activeDialog.show();
            picView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new GlobalLayoutRemover(this));
        }


    }

    @Override
    public void onActiveResult(String msg) {
        if (msg != null) {
            LogUtils.e(msg);
        }
    }

    @Override
    public void onLoginSuccess(Object obj) {
        showToast("登陆成功");
    }

    /**
     * Failures of the silent start-up login are swallowed and show nothing to the user.
     */
    @Override
    public void onLoginError(String msg) {

    }

    /**
     * Expects from to be the shown fragment. Passing the current one as to does nothing. The first
     * call adds without hiding, and later calls hide from and then either add to or show it if it
     * was added before. Fragments therefore stay in the manager and keep their state, so going
     * home, state, home adds state once and only shows home again.
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        if (currentFragment == null) {
            currentFragment = to;
            mTransaction.add(R.id.rlReplace, to).commit();
        } else if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                //隐藏当前的fragment，add下一个到Activity中
                mTransaction.hide(from).add(R.id.rlReplace, to).commit();
            } else {
                //隐藏当前的fragment，显示下一个
                mTransaction.hide(from).show(to).commit();
            }
        }
  }

    @Override
    public void onBackPressed() {

        // On tab 0 back exits the app. On tabs 1 to 4 it first asks that tab's fragment to goBack
        // and exits only when goBack returns false, so that fragment field must be set once its
        // tab is current. Any other index does nothing.
        switch (homeBottom.getCurrentIndex()){
            case 0:
                exitApp();
                break;
            case 1:
                if(!((FragmentState) stateFragment).goBack())
                exitApp();
                break;
            case 2:
                if(!((FragmentCircle) circleFragment).goBack()){
                    exitApp();
                }
                break;
            case 3:
                if(!((FragmentGreet)greetFragment).goBack()){
                    exitApp();
                }
                break;
            case 4:
                if(!((FragmentMine) mineFragment).goBack()){
                    exitApp();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateManager.cancelNotification();
        // Pairs with the single registerReceiver in initViews.
        unregisterReceiver(receiver);
    }

    public class ShowHideReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // show defaults to false, so a showHide broadcast without the extra hides the bottom
            // bar.
            boolean show = intent.getBooleanExtra("show",false);
            String type = intent.getStringExtra("type");
            if("showHide".equals(type)) {
                if (show) {
                    homeBottom.setVisibility(View.VISIBLE);
                } else {
                    homeBottom.setVisibility(View.GONE);
                }
            }else if("choicePhoto".equals(type)){
                choosePhoto();
            }else if("jump_service".equals(type)){
                String link = intent.getStringExtra("link");
                // An empty or missing link opens the in-app service chat, and any other link opens
                // WebServiceActivity with it.
                if (TextUtils.isEmpty(link)) {
                    openServiceChat();
                } else {
                    Intent it = new Intent(EnterActivity.this, WebServiceActivity.class);
                    it.putExtra("link", link);
                    startActivity(it);
                }
            }else if("login".equals(type)){
                ((FragmentMine) mineFragment).signOut();
                // On a login broadcast the mine tab signs out and any open photo dialog is closed.
                if(photoDialog!=null) {
                    if (photoDialog.isShowing()) {
                        photoDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onPhotoSelected(File file) {
        /** set to okgo **/
        String urlString = BaseApplication.instance.getProfileUrl();
        // Copies the web cookies for the profile URL into OkGo's store under the API URL, so OkGo
        // requests carry the same session as the web pages.
        String cookie = CookieManager.getInstance().getCookie(urlString);
        // For example, "a=1; b=x=y" splits into " b=x=y" and "a=1", giving name b with value x=y
        // and name a with value 1 after trimming.
        String[] cookieSplit = cookie == null ? new String[0] : cookie.split(";");
        final List<Cookie> cookieList = new ArrayList<>();
        for (int i = 0; i < cookieSplit.length; i++) {

            String cookieI = cookieSplit[i];
            // Only the first "=" splits name from value: a value may be empty or hold "=" itself.
            String values[] = cookieI.split("=", 2);
            Cookie current = new Cookie.Builder().name(values[0].trim())
                    .value(values[1].trim()).domain(BaseApplication.instance.getChannel())
                    .build();
            cookieList.add(current);
        }
        LogUtils.e("cookies = " + cookieList.toString());
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(HttpUrl.parse(BaseApplication.instance.getApiUrl()), cookieList);
        ArrayList<File> list = new ArrayList<File>();
        list.add(file);
        // The dialog is created once and reused, and each selection replaces its file list with
        // just the new file.
        if(photoDialog == null) {
            photoDialog = new PhotoPickDialog(this, new DismissOnResult(this));
        }
        photoDialog.setFiles(list);
    }

    public void openServiceChat() {
        // Opens the in-app customer service chat with a fixed source description and window title.
        ConsultSource source = new ConsultSource("", "示例App个人中心发起的客服聊天", "示例App用户");
        Unicorn.openServiceActivity(this, "在线客服", source);
    }
}
