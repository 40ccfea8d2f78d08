/*
 * Backs the user's account screen: it shows the stored phone number, balance and avatar, and wires
 * each settings row to its own click listener. Server replies are routed by message code to
 * separate callbacks for logout, version check and avatar upload. A broadcast receiver registered
 * in initViews is unregistered in onDestroy. checkVersion compares the server's version code with
 * the stored one, and onActivityResult starts the avatar upload when a picked file path comes
 * back.
 */
package com.melteza.epark.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melteza.epark.R;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;
import com.melteza.epark.view.RoundImageView;
import com.sytadex.lib.BaseFragment;
import com.sytadex.lib.MessageCallback;

import java.util.Map;

public class MineFragment extends BaseFragment{
	private BalanceReceiver balanceReceiver;

    /* default layout */
    private RelativeLayout accountLayout, packageLayout, alarmLayout, mapLayout, operationLayout, aboutLayout, versionLayout, exitLayout;


    private TextView phoneText;
    RoundImageView avatarView;//头像

    TextView balanceText;//余额

    /**
     * onActivityResult matches on it to pick out the avatar result.
     */
    protected final int avatarRequestCode = 1001;

    PromptDialog promptDialog;
    AlertDialog loadingDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected void initViews() {

        // The receiver is registered on the hosting activity for this exact action string, so only
        // broadcasts with that action reach BalanceReceiver; onDestroy unregisters it from the
        // same activity.
        balanceReceiver=new BalanceReceiver(this);
        IntentFilter balanceFilter=new IntentFilter("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE");
        getActivity().registerReceiver(balanceReceiver, balanceFilter);

		phoneText = (TextView) findView(R.id.mTet_mine_phonenum);
		balanceText = (TextView) findView(R.id.mTet_mine_money);
		avatarView = (RoundImageView) findView(R.id.mImageView_mine);

		accountLayout = (RelativeLayout) findView(R.id.mLayout_mine_account);
		packageLayout = (RelativeLayout) findView(R.id.mLayout_mine_package);
		alarmLayout = (RelativeLayout) findView(R.id.mLayout_mine_alarm);
		mapLayout = (RelativeLayout) findView(R.id.mLayout_mine_map);
		operationLayout = (RelativeLayout) findView(R.id.mLayout_mine_operation);
		aboutLayout = (RelativeLayout) findView(R.id.mLayout_mine_about);           //关于
		versionLayout = (RelativeLayout) findView(R.id.mLayout_mine_version);       //检查版本
		exitLayout = (RelativeLayout) findView(R.id.mLayout_mine_exit);             //退出登录
	}

	@Override
	protected void registerHandlers() {

		// Each pair of codes is routed to the same callback object.
		registerHandler(320, logoutCallback);
		registerHandler(321, logoutCallback);

		registerHandler(510, versionCallback);
		registerHandler(511, versionCallback);

		registerHandler(440, avatarCallback);
		registerHandler(441, avatarCallback);

	}

	@Override
	public void initData() {
		phoneText.setText(PrefsHelper.getString(getActivity(), Constants.keyAccount));
		// The balance comes from the stored preference and is not fetched from the server here.
		balanceText.setText("余额: " + PrefsHelper.getString(getActivity(), Constants.keyMoneyBalance));
		AppUtils.displayImage(avatarView, PrefsHelper.getString(getActivity(), Constants.keyPhoto), R.drawable.ic_smile);
	}

	@Override
	protected void setListeners() {
		accountLayout.setOnClickListener(new AccountSafeClickListener(this));//账户安全
		packageLayout.setOnClickListener(new MyPurseClickListener(this));//我的钱包
		alarmLayout.setOnClickListener(new RemindSetClickListener(this));//提醒设置
		mapLayout.setOnClickListener(new DownMapClickListener(this));//离线地图下载
		operationLayout.setOnClickListener(new OperationGuideClickListener(this));//操作指南
		aboutLayout.setOnClickListener(new AboutMineClickListener(this));
		versionLayout.setOnClickListener(new VersionCheckClickListener(this));
		exitLayout.setOnClickListener(new ExitClickListener(this));
		avatarView.setOnClickListener(new ModifyPhotoClickListener(this));
	}

    /**
     * The reply must hold a non-null "ver_code", and an empty one does nothing. Equal codes give a
     * toast; otherwise a dialog shows ver_name and intro, and UpdateClickListener receives the
     * whole reply.
     */
    void checkVersion(Map reply){
        String version = reply.get("ver_code").toString();

        if (!TextUtils.isEmpty(version)){

            String currentVersion = PrefsHelper.getString(getActivity(),Constants.keyVersion);

            // The codes are compared as strings, so "12" matches "12" but not "012".
            if (version.equals(currentVersion)){
                showToast("已为最新版本！",Toast.LENGTH_LONG);
            }else {
                new AlertDialog.Builder(getActivity())
                        .setTitle("发现新版本，点击下载")
                        .setMessage(reply.get("ver_name") + "\n" + reply.get("intro"))
                        .setPositiveButton("确定", new UpdateClickListener(this,reply))
                        .setNegativeButton("取消",new DismissClickListener(this))
                        .create().show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, as are request codes other than
        // avatarRequestCode.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case avatarRequestCode://头像修改
                    String filePath = data.getStringExtra("face");

                    // With no "face" path (or an empty one) in the result there is no upload; the
                    // user gets the mine_picture toast instead.
                    if (!TextUtils.isEmpty(filePath)){
                        loadingDialog = AppUtils.showLoadingDialog(getActivity());

                        ApiClient.uploadPhoto(getActivity(),
                                PrefsHelper.getString(getActivity(), Constants.keySessionId),
                                filePath);

                    }else {
                        showToastRes(R.string.mine_picture,Toast.LENGTH_LONG);
                    }

                    break;
            }
        }
    }

    /**
     * Field initialisers create these callbacks, each holding this fragment, when the fragment is
     * constructed.
     */
    private MessageCallback versionCallback = new VersionMessageHandler(this);

    MessageCallback avatarCallback = new AvatarUpdateHandler(this);

    private MessageCallback logoutCallback = new LogoutHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initViews registered the receiver.
        if (balanceReceiver != null) {
            getActivity().unregisterReceiver(balanceReceiver);
        }
    }

}
