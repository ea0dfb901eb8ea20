/*
 * Shows one guide image: newInstance stores a drawable id in a fresh fragment's arguments under
 * "imgId", and init reads it back and sets it on the layout's image view.
 */
package com.seldetia.module.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.seldetia.module.R;
import com.example.common.base.BaseFragment;

public class FragmentLaunch extends BaseFragment {
    
    /** 图片id */
    private int imageResId;
    
    
    /** 构造Launch实例 */
    public FragmentLaunch newInstance(int imgId) {
        FragmentLaunch launch = new FragmentLaunch();
        
        // The id is kept in the arguments bundle, which the framework restores when it recreates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("imgId", imgId);
        launch.setArguments(bundle);
        
        return launch;
    }
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_launch;
    }
    
    
    @Override
    protected void init(View view) {
        // Relies on the arguments set by newInstance; a fragment built without them has no bundle
        // here.
        imageResId = getArguments().getInt("imgId");
        
        ImageView imageView = view.findViewById(R.id.img);
        imageView.setImageResource(imageResId);
    }
    
    
    @Override
    protected void initViews() {
    }
    
    
    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
