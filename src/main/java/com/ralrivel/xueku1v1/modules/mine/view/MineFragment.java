/*
 * Builds the mine tab from the cached user and the stored eye-care flag, then routes taps on five
 * entries through one click handler. Every switch change writes the preference and posts an event.
 * Cache cleaning and logout each go through a confirm dialog. Logout clears the cached login,
 * unregisters time control, opens the login screen and finishes the host activity.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivel.common.eventbus.EventBus;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.EventBusTags;
import com.ralrivel.xueku1v1.common.TimeControlManager;
import com.ralrivel.xueku1v1.common.XuekuConsts;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseFragment;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.login.vo.UserVo;
import com.ralrivel.xueku1v1.modules.mine.dialog.CacheCleanDialog;
import com.ralrivel.xueku1v1.modules.mine.dialog.LoginOutDialog;
import com.ralrivel.xueku1v1.modules.mine.presenter.IMinePresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.MinePresenter;
import com.ralrivel.xueku1v1.util.CacheUtils;

import net.ralrivel.aedu.content.SharedPreference;

/**
 * 我的：学生信息与设置入口
 */
public class MineFragment extends BaseFragment<IMineView, IMinePresenter> implements IMineView, View.OnClickListener {

    /**
     * Returns a new fragment on every call, not a shared instance.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent drops the layout root's own layout parameters until the
        // fragment container attaches the view.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void initView(View contentView) {
        UserVo userVo = XuekuContext.getUserVo();
        // Without a cached user, the name and phone keep their layout text.
        if (userVo != null) {
            ((TextView) contentView.findViewById(R.id.tv_user_name)).setText(userVo.getName());
            ((TextView) contentView.findViewById(R.id.tv_user_phone)).setText(userVo.getPhone());
        }
        Switch eyeCareSwitch = contentView.findViewById(R.id.switch_eye_care);
        // Set before the listener is attached, so restoring the saved value neither fires
        // onEyeCareChanged nor posts an event.
        eyeCareSwitch.setChecked(SharedPreference.get().getBoolean(XuekuConsts.KEY_IS_EYE_CARE_MODE_OPEN, false));
        // a tap and a slide both change the checked state
        eyeCareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onEyeCareChanged(isChecked);
            }
        });
        // One handler serves all five ids; onClick tells them apart by view id.
        for (int id : new int[]{R.id.ll_modify_password, R.id.ll_modify_phone, R.id.ll_parent_control,
                R.id.ll_clean_cache, R.id.tv_login_out}) {
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not in this chain fall through with no action.
        if (id == R.id.ll_modify_password) {
            startActivity(new Intent(mContext, ModifyPassWordActivity.class));
        } else if (id == R.id.ll_modify_phone) {
            startActivity(new Intent(mContext, ModifyPhoneActivity.class));
        } else if (id == R.id.ll_parent_control) {
            startActivity(new Intent(mContext, ParentControlActivity.class));
        } else if (id == R.id.ll_clean_cache) {
            onCleanCacheClicked();
        } else if (id == R.id.tv_login_out) {
            onLoginOutClicked();
        }
    }

    private void onEyeCareChanged(boolean open) {
        // The preference is written before the event is posted, so anything that reads it on the
        // event sees the new value.
        SharedPreference.get().putBoolean(XuekuConsts.KEY_IS_EYE_CARE_MODE_OPEN, open);
        EventBus.post(EventBusTags.ON_EYE_CARE_MODE_CHANGED, open);
    }

    private void onCleanCacheClicked() {
        new CacheCleanDialog(mContext, new CacheCleanDialog.onCleanCacheListener() {
            @Override
            public void onClean(Dialog dialog) {
                // The cache is cleared only from the dialog's confirm callback.
                CacheUtils.clearAllCache(mContext);
            }
        }).show();
    }

    private void onLoginOutClicked() {
        new LoginOutDialog(mContext, new LoginOutDialog.onLoginOutListener() {
            @Override
            public void onLoginOut() {
                // The stored login is cleared and time control unregistered before the login
                // screen starts; finishing the host activity afterwards keeps back from returning
                // to this screen.
                XuekuContext.setLoginVo(null);
                TimeControlManager.unregisterTimeControl(mContext);
                startActivity(new Intent(mContext, LoginActivity.class));
                getActivity().finish();
            }
        }).show();
    }

    @Override
    protected IMineView createView() {
        return this;
    }

    @Override
    protected IMinePresenter createPresenter() {
        return new MinePresenter(getContext(), this);
    }
}
