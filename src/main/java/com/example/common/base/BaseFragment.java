/*
 * A base fragment that inflates the layout named by getLayoutId and then calls the subclass hooks
 * in a fixed order: init and initViews once the view exists, and initData once the host activity
 * is created. It keeps the host as a BaseActivity and the inflated root, so findView can look up
 * child views. Activity starts made through the overridden start methods play the same open/stay
 * transition on the host. When the fragment is destroyed, OkGo requests tagged with its context
 * are cancelled.
 */
package com.example.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.common.R;
import com.lzy.okgo.OkGo;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
  /**
   * Set in onAttach by casting the context, so a host that is not a BaseActivity makes attach
   * throw ClassCastException.
   */
  protected BaseActivity activity;
  /**
   * Null until onViewCreated runs, so findView called earlier throws NullPointerException.
   */
  protected View rootView;

  public <T extends View> T findView(int id) {
    return rootView.findViewById(id);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (BaseActivity) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Stored before init runs, so subclasses can already use findView inside init and initViews.
    rootView = view;
    init(view);
    initViews();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onViewCreated, so the views set up in initViews exist by the time data is loaded.
    initData(savedInstanceState);
  }

  protected abstract int getLayoutId();

  protected abstract void init(View view);

  protected abstract void initViews();

  protected abstract void initData(Bundle savedInstanceState);

  @Override
  public void onClick(View v) {

  }

  protected void openActivity(Class<?> clazz) {
    startActivity(new Intent(activity, clazz));
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Uses getActivity(), so activities may only be started while the fragment is attached.
    getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
  }

  @Override
  public void startActivity(Intent intent, @Nullable Bundle options) {
    super.startActivity(intent, options);
    getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {

    super.startActivityForResult(intent, requestCode, options);
    getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The tag is the host context, so requests tagged with that same context elsewhere are
    // cancelled too.
    OkGo.getInstance().cancelTag(getContext());
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
