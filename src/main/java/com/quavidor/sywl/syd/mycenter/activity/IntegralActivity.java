/*
 * Shows a points page made of a header with user data, an optional sign-in section, an
 * IntergralNullAdapter section and a task list, all stacked in one RecyclerView through a vlayout
 * DelegateAdapter. initView builds the adapters first, then requests the task list and the user
 * info. Each request merges common parameters and the stored login token, signs the map, and is
 * tagged with the activity so onPause can cancel it. Sign-in, task pickup and sharing post reward
 * requests; on success the header is reloaded and the task status is changed in place.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntegralJson;
import com.quavidor.sywl.syd.bean.IntergralShopingJson;
import com.quavidor.sywl.syd.bean.NetRequestJson;
import com.quavidor.sywl.syd.bean.UserInfoJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.mycenter.adapter.IntergralItemAdapter;
import com.quavidor.sywl.syd.mycenter.adapter.IntergralNullAdapter;
import com.quavidor.sywl.syd.mycenter.adapter.IntergralSAdapter;
import com.quavidor.sywl.syd.mycenter.adapter.IntergralTopAdapter;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.DensityUtils;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralActivity extends ImmersionBaseActivity {
	private static final String TAG = IntegralActivity.class.getSimpleName();
	@Bind(R.id.tv_back)
	TextView tvBack;
	@Bind(R.id.tv_title_name)
	TextView tvTitleName;
	@Bind(R.id.tv_right_title)
	TextView tvRightTitle;
	@Bind(R.id.rl_title)
	RelativeLayout rlTitle;
	@Bind(R.id.rlv_intergral)
	RecyclerView rlvIntergral;

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	private IntergralTopAdapter intergralTopAdapter;
	private IntergralSAdapter intergralSAdapter;
	private IntergralItemAdapter intergralItemAdapter;
	private IntergralNullAdapter intergralNullAdapter;
	private DelegateAdapter delegateAdapter;
	private VirtualLayoutManager layoutManager;
	private RecyclerView.RecycledViewPool viewPool;

	/**
	 * Holds the task list from the last "00000" reply with a non-empty list, and stays null until
	 * then. updateItemContent indexes into it with the position the item adapter reports.
	 */
	private List<IntegralJson.Data> mData;
	/**
	 * A separate list holding the same task objects as mData, because addAll copies references. A
	 * status set through either list is therefore seen in both. The sign-in adapter is fed from
	 * this list.
	 */
	private List<IntegralJson.Data> mSData;

	/**
	 * Keys under which the page address and the title are put in the map handed to AdH5Activity.
	 */
	public static final String AD_NAME_TITLE = "ad_name";
	public static final String AD_H5_URL = "ad_h5_url";
	public static final String AD_ID = "ad_id";

	@Override
	protected int setContentViewId() {
		return R.layout.activity_integral;
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public Activity getActivity() {
		return IntegralActivity.this;
	}

	@Override
	protected void initView() {
		tvTitleName.setText("签到领积分");
		tvRightTitle.setText("积分明细");
		// initVlayout has to run before the two requests, because their callbacks call setData and
		// removeAdapter on the adapter fields it creates.
		initVlayout();
		getIntegralMethod();
		getUserInfo();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		// Every request in this class is tagged with this activity, so this line cancels whichever
		// of them are still running when the page pauses.
		OkGo.getInstance().cancelTag(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The @Bind fields stay null until this line fills them and wires onClick.
		ButterKnife.bind(IntegralActivity.this);
	}


	private void initVlayout() {
		layoutManager = new VirtualLayoutManager(this);
		viewPool = new RecyclerView.RecycledViewPool();
		// Caps the shared pool at five recycled views each for view types 0, 1 and 2, and at ten
		// for type 3. Any other view type keeps the RecyclerView default.
		viewPool.setMaxRecycledViews(0, 5);
		viewPool.setMaxRecycledViews(1, 5);
		viewPool.setMaxRecycledViews(2, 5);
		viewPool.setMaxRecycledViews(3, 10);

		rlvIntergral.setLayoutManager(layoutManager);
		rlvIntergral.setRecycledViewPool(viewPool);

		// The order in which the four setters add their adapters is the top-to-bottom order on
		// screen: header, sign-in, null section, task list.
		List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

		setToAdapter(adapters);
		setSgininAdapter(adapters);
		setNullAdapter(adapters);
		setIntergralContentAdapter(adapters);

		// Attaching happens only after all four adapters exist. Later callbacks remove entries
		// from this same DelegateAdapter to hide sections.
		bind(layoutManager, adapters);
	}


	private void bind(VirtualLayoutManager mLayoutManager, List<DelegateAdapter.Adapter> mAdapters) {
		delegateAdapter = new DelegateAdapter(mLayoutManager);
		delegateAdapter.setAdapters(mAdapters);
		rlvIntergral.setAdapter(delegateAdapter);
	}

	/********************************          appheader          ********************************/

	private void setToAdapter(List<DelegateAdapter.Adapter> adapters) {
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
		intergralTopAdapter = new IntergralTopAdapter(this, linearLayoutHelper, 1);
		adapters.add(intergralTopAdapter);
		// The header's go action opens the points mall through goToShoppingMall.
		intergralTopAdapter.setOnClickGoListener(new IntergralTopAdapter.OnClickGoListener() {
			@Override
			public void onClick() {
				goToShoppingMall();
			}
		});
	}

	/**
	 * Asks for the points mall address with the login token and opens it in AdH5Activity, with
	 * the failure messages of 我的 → 积分商城.
	 */
	private void goToShoppingMall() {
		String url = WrapUrl.wrap("/Api/Score/exchange.html");
		Map<String, String> parms = new HashMap<>();
		parms.put("mch_id", "100001");
		parms.put("timestamp", String.valueOf(System.currentTimeMillis()));
		// Unlike the other requests here, the token is put even when none is stored, in which case
		// the empty default is sent.
		parms.put("token", (String) AppSharePreferenceMgr.get(this, "login_token", ""));
		// Common parameters are merged after mch_id, timestamp and token, so on a key clash the
		// common value wins. The other requests merge first and let their own values win.
		parms.putAll(getCommHttpParmas());
		// The signature is computed from the map as it stands at this point. Any parameter must be
		// put before this line, or it is sent without being covered by the signature.
		parms.put("sign", ParamsSortUtils.keySort(parms));

		OkGo.<IntergralShopingJson>post(url)
				.params(parms)
				.tag(this)
				.execute(new JsonCallback<IntergralShopingJson>() {
					@Override
					public void onSuccess(IntergralShopingJson shopingJson, Call call, Response response) {
						if (shopingJson != null) {
							IntergralShopingJson.Data data = shopingJson.getData();
							// Outcomes: "00000" with a URL opens the mall page titled 积分兑换.
							// "00000" without a URL shows the network toast, "10011" shows the
							// server message, and any other code shows nothing.
							if ("00000".equals(shopingJson.getCode())) {
								if (data == null || StringUtils.isEmpty(data.getUrl())) {
									Toast.makeText(IntegralActivity.this, "网络错误，请检查网络连接情况", Toast.LENGTH_SHORT).show();
								} else {
									HashMap<String, String> h5Parms = new HashMap<>();
									h5Parms.put(AD_H5_URL, data.getUrl());
									h5Parms.put(AD_NAME_TITLE, "积分兑换");
									AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
								}
							} else if ("10011".equals(shopingJson.getCode())) {
								Toast.makeText(IntegralActivity.this, shopingJson.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// A failed request gives its own feedback only when the device is offline;
						// any other failure adds nothing beyond JsonCallback's onError.
						if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
							Toast.makeText(IntegralActivity.this, getString(R.string.no_network_text), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/********************************          sgininadapter          ********************************/

	private void setSgininAdapter(List<DelegateAdapter.Adapter> adapters) {

		int height = DensityUtils.dip2px(this, 112);

		SingleLayoutHelper singleHelper = new SingleLayoutHelper();
		StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

		stickyLayoutHelper.setStickyStart(false);
		ScrollFixLayoutHelper scrollFixLayoutHelper = new ScrollFixLayoutHelper(0, height);

		intergralSAdapter = new IntergralSAdapter(this, linearLayoutHelper, 0);
		adapters.add(intergralSAdapter);

		// Tapping sign-in in this section posts the sign request through signin.
		intergralSAdapter.setOnSignInOnClickListener(new IntergralSAdapter.OnSignInOnClickListener() {
			@Override
			public void onSignInOnClick() {
				signin();
			}
		});
	}

	/********************************          null adapter          ********************************/

	private void setNullAdapter(List<DelegateAdapter.Adapter> adapters) {
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
		// Starts with count 0. getIntegralMethod raises it to 1 only when the task list contains a
		// sign item.
		intergralNullAdapter = new IntergralNullAdapter(this, linearLayoutHelper, 0);
		adapters.add(intergralNullAdapter);
	}

	/********************************          intergral content          ********************************/

	private void setIntergralContentAdapter(List<DelegateAdapter.Adapter> adapters) {
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
		intergralItemAdapter = new IntergralItemAdapter(this, linearLayoutHelper, 0);
		adapters.add(intergralItemAdapter);
		intergralItemAdapter.setOnClickGoListener(new IntergralItemAdapter.OnClickGoListener() {
			@Override
			public void onClickGo(IntegralJson.Data data, int position) {
				// A task with an empty to_method is ignored entirely, even when its type is share.
				if (data != null && StringUtils.isNotEmpty(data.getTo_method())) {
					// Share tasks are checked before to_method, so a share task never takes the
					// pickup or link branches.
					if ("share".equals(data.getType())) {
						shareApp(data, position);
					} else {
						switch (data.getTo_method()) {
							case "2"://领取
								// Example: to_method "2" with task_status "1" posts the pickup.
								// After success, updateItemContent sets the status to "3", so a
								// second tap shows the already-collected toast instead of posting
								// again.
								if ("1".equals(data.getTask_status())) {
									pickUpIntegral(data, position);
								} else if ("2".equals(data.getTask_status())) {//未完成状态
									Toast.makeText(IntegralActivity.this, "亲，您还未完成任务，不可以领取积分", Toast.LENGTH_SHORT).show();
								} else if ("3".equals(data.getTask_status())) {
									Toast.makeText(IntegralActivity.this, "亲，您今天的任务积分已领取完", Toast.LENGTH_SHORT).show();
								}
								break;
							case "1":
								//跳转逻辑
								HashMap<String, String> h5Parms = new HashMap<>();
								// The page opens only when the task has a URL, titled with the
								// task's title; an empty URL makes the tap do nothing.
								if (StringUtils.isNotEmpty(data.getUrl())) {
									h5Parms.put(AD_H5_URL, data.getUrl());
									h5Parms.put(AD_NAME_TITLE, data.getTitle());
									AppActivitySkipUtil.skipAnotherActivity(getActivity(), AdH5Activity.class, h5Parms);
								}
								break;
							// "0", like any value not listed, does nothing.
							case "0":
								break;

						}
					}
				}
			}
		});
	}

	/**
	 * Posts with type sign. On "00000" it reloads the header and marks the sign item locally. The
	 * server message is shown as a toast whatever the code.
	 */
	private void signin() {
		String url = WrapUrl.wrap("/Api/Score/addScore.html");
		String current = String.valueOf(System.currentTimeMillis());

		Map<String, String> parms = new HashMap<>();
		parms.put("mch_id", "100001");
		parms.putAll(getCommHttpParmas());
		String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
		// Without a stored token the request goes out with no token key, and the signature covers
		// only the other keys.
		if (StringUtils.isNotEmpty(token))
			parms.put("token", token);
		parms.put("timestamp", current);
		parms.put("api_version", "1");
		parms.put("type", "sign");
		parms.put("sign", ParamsSortUtils.keySort(parms));

		OkGo.<NetRequestJson>post(url)
				.params(parms)
				.tag(this)
				.execute(new JsonCallback<NetRequestJson>() {
					@Override
					public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
						if (netRequestJson != null) {
							String code = netRequestJson.getCode();
							String message = netRequestJson.getMessage();
							if ("00000".equals(code)) {
								getUserInfo();
								updateSingContent();
								Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(IntegralActivity.this, "签到失败，请重试", Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Sends the reward request for a share that completed, using the task's own type. On success
	 * only the header is reloaded; the task's status is not changed locally.
	 */
	private void shareUpIntegral(IntegralJson.Data data, int position) {
		if (data != null) {
			String url = WrapUrl.wrap("/Api/Score/addScore.html");
			String current = String.valueOf(System.currentTimeMillis());

			Map<String, String> parms = new HashMap<>();
			parms.put("mch_id", "100001");
			parms.putAll(getCommHttpParmas());
			String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
			if (StringUtils.isNotEmpty(token))
				parms.put("token", token);
			parms.put("timestamp", current);
			parms.put("api_version", "1");
			parms.put("type", data.getType());
			parms.put("sign", ParamsSortUtils.keySort(parms));

			OkGo.<NetRequestJson>post(url)
					.params(parms)
					.tag(this)
					.execute(new JsonCallback<NetRequestJson>() {
						@Override
						public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
							if (netRequestJson != null) {
								String code = netRequestJson.getCode();
								String message = netRequestJson.getMessage();
								if ("00000".equals(code)) {
									getUserInfo();
									Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							}
						}

					});
		}

	}

	/**
	 * Reached only for to_method "2" with status "1". On success it reloads the header and marks
	 * the same task collected through updateItemContent.
	 */
	private void pickUpIntegral(IntegralJson.Data data, int position) {
		if (data != null) {
			String url = WrapUrl.wrap("/Api/Score/addScore.html");
			String current = String.valueOf(System.currentTimeMillis());

			Map<String, String> parms = new HashMap<>();
			parms.put("mch_id", "100001");
			parms.putAll(getCommHttpParmas());
			String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
			if (StringUtils.isNotEmpty(token))
				parms.put("token", token);
			parms.put("timestamp", current);
			parms.put("api_version", "1");
			parms.put("type", data.getType());
			parms.put("sign", ParamsSortUtils.keySort(parms));

			OkGo.<NetRequestJson>post(url)
					.params(parms)
					.tag(this)
					.execute(new JsonCallback<NetRequestJson>() {
						@Override
						public void onSuccess(NetRequestJson netRequestJson, Call call, Response response) {
							if (netRequestJson != null) {
								String code = netRequestJson.getCode();
								String message = netRequestJson.getMessage();
								if ("00000".equals(code)) {
									getUserInfo();
									updateItemContent(position);
									Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
								}
							}
						}

					});
		}
	}

	private void updateItemContent(int position) {
		if (mData != null) {
			// position comes straight from the item adapter's click, so mData and the list the
			// adapter shows must keep the same order and length.
			IntegralJson.Data task = mData.get(position);
			if (task != null) {
				task.setTask_status("3");
			}
			// Passes the whole list back so the adapter redraws the changed status.
			intergralItemAdapter.setData(mData);
		}
	}

	private void updateSingContent() {
		// Every sign item gets status "2", and setData is called once for each match. Since mSData
		// shares its objects with mData, the task list carries the new status too.
		if (mSData != null && mSData.size() > 0) {
			for (int i = 0; i < mSData.size(); i++) {
				if ("sign".equals(mSData.get(i).getType())) {
					mSData.get(i).setTask_status("2");
					intergralSAdapter.setData(mSData);
				}
			}
		}
	}

	/**
	 * Opens the share board with four targets for a fixed page, title, description and thumbnail.
	 * Only a share result triggers the points request for this task.
	 */
	private void shareApp(IntegralJson.Data data, int position) {
		String url = "http://coupon.appshop.example/index/Common/downapp";
		String imageUrl = "http://www.appshop.example/app/logo/logo.png";
		String title = "智购";
		String decription = "会购还要惠购";

		UMWeb web = new UMWeb(url);
		web.setTitle(title);                        //标题
		web.setDescription(decription);//描述
		UMImage image = new UMImage(getActivity(), imageUrl);
		web.setThumb(image);  //缩略图

		UMShareListener shareListener = new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
				AppLogMessageMgr.i("分享开始");
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				AppLogMessageMgr.i("分享结果" + share_media.toString());
				// The task and position are captured from shareApp's arguments. Error and cancel
				// only log, so a failed or cancelled share posts nothing.
				shareUpIntegral(data, position);
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				AppLogMessageMgr.i("分享错误" + share_media.toString());
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				AppLogMessageMgr.i("分享取消" + share_media.toString());
			}
		};
		new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.withMedia(web)
				.setCallback(shareListener)
				.open();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result so the share library can finish a share whose target screen returned
		// to this activity.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads the task list and decides which sections stay. A reply without "00000" removes the
	 * sign-in and task sections and shows the server message. A "00000" reply with no data or an
	 * empty list leaves every section as built.
	 */
	private void getIntegralMethod() {
		String url = WrapUrl.wrap("/Api/Score/getScoreMethod.html");
		String current = String.valueOf(System.currentTimeMillis());

		Map<String, String> parms = new HashMap<>();
		parms.put("mch_id", "100001");
		parms.putAll(getCommHttpParmas());
		String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
		if (StringUtils.isNotEmpty(token))
			parms.put("token", token);
		parms.put("timestamp", current);
		parms.put("api_version", "1");
		parms.put("sign", ParamsSortUtils.keySort(parms));

		OkGo.<IntegralJson>post(url)
				.params(parms)
				.tag(this)
				.execute(new JsonCallback<IntegralJson>() {
					@Override
					public void onSuccess(IntegralJson integralJson, Call call, Response response) {
						if (integralJson != null) {
							String code = integralJson.getCode();
							String message = integralJson.getMessage();
							IntegralJson.DataBean dataBean = integralJson.getData();
							if ("00000".equals(code)) {//表示有数据
								if (dataBean != null) {
									List<IntegralJson.Data> data = integralJson.getData().getList();//获取集合
									if (data != null && data.size() > 0) {
										// mData keeps the server's list itself, sign items
										// included, while mSData is a new list over the same
										// objects.
										mData = data;

										mSData = new ArrayList<>();

										mSData.addAll(data);
										//如果包含签到的型号则添加，如果不包含就去掉签到的项目
										boolean hasSignTask = false;
										for (int i = 0; i < data.size(); i++) {
											if ("sign".equals(data.get(i).getType())) {
												hasSignTask = true;
											}
										}

										// With a sign item, the sign-in adapter gets mSData and
										// the null section's count becomes 1. Without one, only
										// the sign-in adapter is removed, and the null section
										// stays at count 0.
										if (hasSignTask) {
											boolean signTaskListed = false;//这是判断第一次获取的集合是否包含签到Item
											for (int i = 0; i < mSData.size(); i++) {
												if ("sign".equals(mSData.get(i).getType())) {
													signTaskListed = true;
													break;
												}
											}

											if (signTaskListed) {
												intergralSAdapter.setData(mSData);
												intergralNullAdapter.setCount(1);
											} else {
												delegateAdapter.removeAdapter(intergralSAdapter);
												delegateAdapter.removeAdapter(intergralNullAdapter);
											}

										} else {
											delegateAdapter.removeAdapter(intergralSAdapter);
										}

										// The task list adapter gets the full list, sign items
										// included.
										intergralItemAdapter.setData(mData);

									}
								}
							} else {//返回码不成功时
								delegateAdapter.removeAdapter(intergralSAdapter);
								delegateAdapter.removeAdapter(intergralItemAdapter);
								Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						showNetWorkMessage();
					}
				});
	}

	/**
	 * Reloads the header data. It runs at start and again after every successful sign-in, pickup
	 * or share reward, so the header reflects the change. A reply without "00000" shows its
	 * message; a failed request shows nothing here.
	 */
	private void getUserInfo() {
		String url = WrapUrl.wrap("/Api/User/getUserInfo.html");
		String current = String.valueOf(System.currentTimeMillis());

		Map<String, String> parms = new HashMap<>();
		parms.put("mch_id", "100001");
		parms.putAll(getCommHttpParmas());
		String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
		if (StringUtils.isNotEmpty(token))
			parms.put("token", token);
		parms.put("timestamp", current);
		parms.put("api_version", "1");
		parms.put("sign", ParamsSortUtils.keySort(parms));

		OkGo.<UserInfoJson>post(url)
				.params(parms)
				.tag(this)
				.execute(new JsonCallback<UserInfoJson>() {
					@Override
					public void onSuccess(UserInfoJson userInfoJson, Call call, Response response) {
						if (userInfoJson != null) {
							String code = userInfoJson.getCode();
							String message = userInfoJson.getMessage();
							if ("00000".equals(code)) {
								intergralTopAdapter.setData(userInfoJson.getData());
							} else {
								Toast.makeText(IntegralActivity.this, message, Toast.LENGTH_SHORT).show();
							}
						}
					}

				});
	}

	@OnClick({R.id.tv_back, R.id.tv_right_title})
	public void onClick(View view) {
		// Back closes the page. The right title opens the points detail when a token is stored,
		// and otherwise opens the login screen.
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_right_title:
				String token = (String) AppSharePreferenceMgr.get(this, "login_token", "");
				if (StringUtils.isNotEmpty(token)) {
					AppActivitySkipUtil.skipToActivity(getActivity(), IntegralTheDetailActivity.class);
				} else {
					AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
				}
				break;
		}
	}
}
