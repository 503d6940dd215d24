/*
 * Shows the detail screen for one wealth item and keeps it in sync with the server.
 * setupNavigation reads the fragment arguments: either a push type and id, or a JSON object whose
 * numeric "type" code picks the KPWealth subclass, the title and the header background. setupViews
 * then builds the detail panel, the type-specific widget and a WealthDataProvider. setupScrollMode
 * starts the first fetch through onPullRefresh, which either requests data directly or first opens
 * a verification-code popup for bank-card and housing-fund items. Provider results arrive in
 * onRefresh or onError, which update the caches and views and stop the spinner. The type code,
 * held in wealth, pushType or type, drives nearly every branch.
 */
package cn.torvarex.wealths.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.ApiConstants;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.CreaditCardCache;
import cn.torvarex.cache.UserBankCache;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WealthDataProvider;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHexunWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.bill.CreaditBillAlarmFragment;
import cn.torvarex.utils.AuthCodeHttpUtils;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.widget.DetailBankCardWidget;
import cn.torvarex.widget.DetailBorrowWidget;
import cn.torvarex.widget.DetailCreaditMailNewWidget;
import cn.torvarex.widget.DetailCreaditMailWidget;
import cn.torvarex.widget.DetailFinanceProductWidget;
import cn.torvarex.widget.DetailFixDepositWidget;
import cn.torvarex.widget.DetailFundWidget;
import cn.torvarex.widget.DetailHousFundWidget;
import cn.torvarex.widget.DetailMoneyFundWidget;
import cn.torvarex.widget.DetailOtherWidget;
import cn.torvarex.widget.DetailP2PWidget;
import cn.torvarex.widget.DetailStockWidget;
import cn.torvarex.widget.DetailTreasuryWidget;
import cn.torvarex.widget.DetailUserBankCardWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.WealthDetailPanel;
import cn.albezo.kopak.R;

import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情fragment
 */
public class WealthDetailFragment extends BaseFragment {

    /**
     * Default title, kept when the arguments give neither a push type with an id nor parsable
     * JSON.
     */
    private String titleText = "资产详情";
    /**
     * Header drawable resource. setupNavigation replaces it, and setupViews decodes it once into
     * headBg.
     */
    private int bgSrc = R.drawable.detail_10;
    private WealthDetailPanel detailPanel;
    private ImageView headBg;
    private Button sureButton;
    private TextView alarmTextView;
    private TextView repayTextView;
    /**
     * Content of the verification popup. setupAuthCode inflates it once and reuses it later, even
     * after pop is discarded and rebuilt.
     */
    private View dialogView;
    /**
     * Verification-code popup. It is nulled after a successful fetch in onRefresh and in
     * onDestroyView, so the next setupAuthCode builds a new window around the same dialogView.
     */
    private PopupWindow pop;
    private Button cancelButton;
    private Button confirmButton;
    private EditText codeEdit;
    private ImageView codeImage;

    private TextView dialogStatusText;
    /**
     * Item being shown. It is null on the push path until the first fetch succeeds, and onRefresh
     * replaces it with the first element of the provider result.
     */
    private KPWealth wealth;

    private LineChart lineChart;

    private WealthDataProvider provider;
    private SwipeRefreshLayout swipeLayout;

    private LinearLayout otherLinear;

    /**
     * Value returned by the auth-code image request. fetchUserWealth passes it back with the typed
     * code for bank-card and housing-fund fetches.
     */
    private String cookie;
    /**
     * When true, onPullRefresh shows the code popup instead of fetching at once. It comes from the
     * parsed bank or housing-fund item, and a cityid or bankid argument forces it to true.
     */
    private boolean haveAuthCode = false;

    public int target;
    /**
     * Type code taken from the "type" argument string. Together with pushId it stands in for
     * wealth while wealth is null.
     */
    private int pushType;
    /**
     * Type code used by loadAuthCode to choose the code endpoint. It is set from the push argument
     * or from the JSON "type" field.
     */
    private int type;
    private String pushId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The popup is dismissed before the view goes away so it does not stay attached to a window
     * whose view is destroyed. The keyboard is also hidden.
     */
    @Override
    public void onDestroyView() {
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        hideSystemKeyBoard(getActivity(), rootView);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept in rootView and returned again on later calls. The
        // BaseFragment setup therefore runs only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_wealthdetail, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Credit items with bill data refetch on every resume without showing the spinner.
        // KPHexunWealth items refetch through the delayed spinner path instead.
        if (wealth != null && wealth instanceof KPCreaditWealth && ((KPCreaditWealth) wealth).credit != null)
            onPullRefresh();
        if (wealth != null && wealth instanceof KPHexunWealth) {
            onPullManulRefresh();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void setupNavigation() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens. The layout listener in
        // setSoftInputListener watches for that change.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle b = getArguments();
        if (b != null) {
            String json = b.getString("json");
            String t = b.getString("type");
            // Integer.parseInt throws NumberFormatException for a non-numeric "type" argument, and
            // nothing here catches it.
            if (!TextUtils.isEmpty(t)) {
                pushType = Integer.parseInt(t);
                pushId = b.getString("id");
                type = pushType;
            }
            // On the push path no item is parsed and wealth stays null. The header uses background
            // index 0, and fetches later use pushType and pushId.
            if (pushType != -1 && !TextUtils.isEmpty(pushId)) {
                titleText = getTitleFromType(pushType);
                bgSrc = SelectBgColor(0);
            } else {
                try {
                    // The "type" field of the JSON picks the concrete KPWealth subclass. An
                    // unknown type leaves wealth null, and the default background then stays.
                    // A parse failure is only logged, and the default title and background
                    // stay.
                    JSONObject obj = new JSONObject(json);
                    type = obj.getInt("type");
                    titleText = getTitleFromType(type);
                    // Example: {"type":10,...} creates a KPBankCardWealth and copies its bank's
                    // auth-code flag into haveAuthCode. Codes 8 and 15 both produce a
                    // KPUserCreaditCardWealth.
                    if (type == 9) {
                        wealth = new KPStockWealth();
                        wealth.parseJson(obj);
                    } else if (type == 10) {
                        wealth = new KPBankCardWealth();
                        wealth.parseJson(obj);
                        haveAuthCode = ((KPBankCardWealth) wealth).bank.haveAuthCode();
                    } else if (type == 6) {
                        wealth = new KPBorrowWealth();
                        wealth.parseJson(obj);
                    } else if (type == 8) {
                        wealth = new KPUserCreaditCardWealth();
                        wealth.parseJson(obj);
                    } else if (type == 7) {
                        wealth = new KPCreaditWealth();
                        wealth.parseJson(obj);
                        // With bill data the title becomes the bank name, the fixed credit-card
                        // text and the card number. It overrides the title from getTitleFromType.
                        if (((KPCreaditWealth) wealth).credit != null)
                            titleText = ((KPCreaditWealth) wealth).bank + "信用卡" + ((KPCreaditWealth) wealth).credit.getCardNumb();
                    } else if (type == 4) {
                        wealth = new KPFixedDepositWealth();
                        wealth.parseJson(obj);
                    } else if (type == 5) {
                        wealth = new KPFinanceWealth();
                        wealth.parseJson(obj);
                    } else if (type == 11) {
                        wealth = new KPCustomWealth();
                        wealth.parseJson(obj);
                    } else if (type == 13) {
                        wealth = new KPP2PWealth();
                        wealth.parseJson(obj);
                    } else if (type == 2) {
                        wealth = new KPFundWealth();
                        wealth.parseJson(obj);
                    } else if (type == 1) {
                        wealth = new KPMoneyFundWealth();
                        wealth.parseJson(obj);
                    } else if (type == 3) {
                        wealth = new KPTreasuryWealth();
                        wealth.parseJson(obj);
                    } else if (type == 14) {
                        wealth = new KPHouseFundWealth();
                        wealth.parseJson(obj);
                        haveAuthCode = ((KPHouseFundWealth) wealth).housefund.haveAuthCode();
                    } else if (type == 12) {
                        wealth = new KPUserBankCardWealth();
                        wealth.parseJson(obj);
                    } else if (type == 15) {
                        wealth = new KPUserCreaditCardWealth();
                        wealth.parseJson(obj);
                    }
                    // The parsed item's bgcolorIndex picks the header image through SelectBgColor.
                    if (wealth != null)
                        bgSrc = SelectBgColor(wealth.bgcolorIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        nav = (UMTitleBar) rootView.findViewById(R.id.frag_wealthdetail_nav);
        // A zero colour makes the title bar transparent, so the header image shows through it.
        nav.setBackgroundColor(0);
        titleView = new TextView(getActivity());
        titleView.setText(titleText);
        titleView.setTextColor(0xffffffff);
        // The design size of 32 is scaled by the resolution helper before use.
        titleView.setTextSize(resolution.px2sp2px(32.0f));
        nav.setTitleView(titleView);

        TextView left = new TextView(this.getActivity());
        left.setBackgroundResource(R.drawable.icon_title_back);
        nav.setLeftBar(left);

        nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
                // The right bar only exists when setRightAlarmShow added it, so only credit items
                // react. A card without bill data sends an empty string.
                if (wealth != null && wealth instanceof KPCreaditWealth) {
                    String s = ((KPCreaditWealth) wealth).credit != null ? ((KPCreaditWealth) wealth).credit.toJson().toString() : "";
                    gotoCreaditAlarmFragment(s);
                }
            }

            @Override
            public void onLeftClick() {
                onBackNavigation();
            }
        });
    }

    /**
     * Maps colour index 0 to 9 onto detail_1 to detail_10; for example, index 4 gives detail_5.
     * Any other index, negative or above 9, falls back to detail_1.
     */
    private int SelectBgColor(int bgcolorIndex) {
        int src;
        switch (bgcolorIndex) {
            case 0:
                src = R.drawable.detail_1;
                break;
            case 1:
                src = R.drawable.detail_2;
                break;
            case 2:
                src = R.drawable.detail_3;
                break;
            case 3:
                src = R.drawable.detail_4;
                break;
            case 4:
                src = R.drawable.detail_5;
                break;
            case 5:
                src = R.drawable.detail_6;
                break;
            case 6:
                src = R.drawable.detail_7;
                break;
            case 7:
                src = R.drawable.detail_8;
                break;
            case 8:
                src = R.drawable.detail_9;
                break;
            case 9:
                src = R.drawable.detail_10;
                break;
            default:
                src = R.drawable.detail_1;
                break;
        }
        return src;
    }

    /**
     * Codes 6, 5, 11, 2, 1, 12, 8 and 15 get their own titles. Every other code, including unknown
     * ones, gets the generic detail title.
     */
    private String getTitleFromType(int type) {
        String titleText;
        switch (type) {
            case 6:
                titleText = "借款/欠款详情";
                break;
            case 10:
                titleText = "资产详情";
                break;
            case 4:
                titleText = "资产详情";
                break;
            case 9:
                titleText = "股票详情";
                break;
            case 7:
                titleText = "资产详情";
                break;
            case 5:
                titleText = "理财产品详情";
                break;
            case 11:
                titleText = "自定义资产详情";
                break;
            case 13:
                titleText = "资产详情";
                break;
            case 2:
                titleText = "基金产品详情";
                break;
            case 1:
                titleText = "货币基金详情";
                break;
            case 3:
                titleText = "资产详情";
                break;
            case 14:
                titleText = "资产详情";
                break;
            case 12:
                titleText = "银行卡资产详情";
                break;
            case 8:
                titleText = "信用卡资产详情";
                break;
            case 15:
                titleText = "信用卡资产详情";
                break;
            default:
                titleText = "资产详情";
                break;
        }
        return titleText;
    }

    @Override
    protected void setupViews() {
        // bgSrc has to be settled before this point, which is why setupNavigation runs before
        // setupViews.
        headBg = (ImageView) rootView.findViewById(R.id.frag_wealthdetail_head_bg);
        Bitmap bitmap = readBitMap(getActivity(), bgSrc);
        headBg.setImageBitmap(bitmap);

        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeLayout.setColorSchemeResources(R.color.detail_pull_color_1, R.color.detail_pull_color_2, R.color.detail_pull_color_3);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });

        detailPanel = (WealthDetailPanel) rootView.findViewById(R.id.frag_wealthdetail_panel);
        // The panel receives wealth even when it is null on the push path. onRefresh calls
        // setWealth again once data arrives.
        detailPanel.setWealth(wealth);
        otherLinear = (LinearLayout) rootView.findViewById(R.id.frag_wealthdetail_ext_linear);
        sureButton = (Button) rootView.findViewById(R.id.frag_wealthdetail_panel_sure_btn);
        repayTextView = (TextView) rootView.findViewById(R.id.frag_wealthdetail_repay_textview);
        // setupOtherLinear returns null when wealth is null or its type has no widget. otherLinear
        // then keeps whatever the layout already holds.
        View v = setupOtherLinear();
        if (v != null) {
            otherLinear.removeAllViews();
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            otherLinear.addView(v, param);
        }
        // The null check keeps a single provider even if setupViews runs again. The provider is
        // registered through setProvider so its results reach onRefresh and onError.
        if (provider == null) {
            provider = new WealthDataProvider(getActivity());
            setProvider(provider);
        }

        // Any touch in the swipe area ends editing: focus leaves the panel, the panel's text is
        // restored and the sure button hides. Returning false lets the same touch still scroll or
        // start a pull refresh.
        swipeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setEditLoseFocus();
                detailPanel.recoveryText();
                setSureBtnVisible(false);

                return false;
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setEditLoseFocus();
                setSureBtnVisible(false);
                // An empty amount is rejected with a toast and the original text is put back. Any
                // other text goes to onPostWealth unchanged.
                if (detailPanel.getMoneyText().equals("")) {
                    Toast.makeText(getActivity(), "金额不能为空", Toast.LENGTH_LONG).show();
                    detailPanel.recoveryText();
                } else
                    onPostWealth();
            }
        });

        // setupScrollMode comes last because it can start a fetch at once, and that fetch needs
        // the provider, swipeLayout and the panel to exist.
        setSoftInputListener();
        setupScrollMode();
    }

    /**
     * Codes 10, 7, 4, 9, 14, 5, 3, 2, 1 and 8 enable pull refresh and load through the delayed
     * spinner path. All other codes, such as 6, 11, 12, 13, 15 or an unknown one, disable pulling
     * and fetch immediately with no spinner.
     */
    private void setupScrollMode() {
        int type = -1;
        if (wealth != null) {
            // On the push path wealth is null, so pushType decides the mode.
            type = ((KPWealth) wealth).type;
        } else {
            type = pushType;
        }
        switch (type) {
            case 10:
            case 7:
            case 4:
            case 9:
            case 14:
            case 5:
            case 3:
            case 2:
            case 1:
            case 8:
                swipeLayout.setEnabled(true);
                onPullManulRefresh();
                break;
            default:
                swipeLayout.setEnabled(false);
                onPullRefresh();
                break;
        }
    }

    public void onPullManulRefresh() {
        // The runnable is posted to the main handler and runs 500 ms later. It turns the spinner
        // on and then fetches, the same work a manual pull does.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onPullRefresh();
            }
        }, 500);
    }

    /**
     * A cityid or bankid argument switches on the code path even when the parsed item did not ask
     * for it. Nothing here sets haveAuthCode back to false, so once true every later refresh opens
     * the popup again.
     */
    protected void onPullRefresh() {
        Bundle b = getArguments();
        if (b != null) {
            if (!TextUtils.isEmpty(b.getString("cityid")))
                haveAuthCode = true;
            if (!TextUtils.isEmpty(b.getString("bankid")))
                haveAuthCode = true;
        }
        if (haveAuthCode) {
            // The popup is shown before the image request starts, so the request writes its result
            // into a codeImage that is already on screen.
            setupAuthCode();
            loadAuthCode();
        } else {
            fetchUserWealth();
        }
    }

    private void setupAuthCode() {
        // Without an attached activity nothing is built or shown. The refresh spinner, if running,
        // is not stopped here.
        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The dialog views are looked up only when dialogView is first inflated. The listeners
            // below are set again on every call and replace the earlier ones.
            if (dialogView == null) {
                dialogView = inflater.inflate(R.layout.dialog_verifycode_layout, null);
                dialogStatusText = (TextView) dialogView.findViewById(R.id.dialog_status_text);
                codeEdit = (EditText) dialogView.findViewById(R.id.dialog_verify_code_edit);
                codeImage = (ImageView) dialogView.findViewById(R.id.dialog_verify_code_iv);
                cancelButton = (Button) dialogView.findViewById(R.id.dialog_verify_code_cancel);
                confirmButton = (Button) dialogView.findViewById(R.id.dialog_verify_code_confirm);
            }
            codeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the image loads a new code and a new cookie.
                    loadAuthCode();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop != null && pop.isShowing()) {
                        hideSystemKeyBoard(getActivity(), codeEdit);
                        pop.dismiss();
                        // Cancel only closes the popup. No fetch is made, and the spinner is
                        // stopped after the usual delay.
                        setRefreshFinishDelayed();
                    }
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop != null && pop.isShowing()) {
                        // Confirm keeps the popup open and fetches with the typed code. onRefresh
                        // closes it on success; onError shows the server message and reloads the
                        // image.
                        fetchUserWealth();
                    }
                }
            });
            if (pop == null) {
                // The window is 500 by 450 design units, scaled by the resolution helper. The last
                // argument makes it focusable so codeEdit can take keyboard input.
                pop = new PopupWindow(dialogView, resolution.px2dp2pxWidth(500), resolution.px2dp2pxWidth(450), true);
            }
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(false);
            // The host must be a HomeActivity, or the cast fails. The popup is shown only while
            // this fragment is the current one, so a refresh from onResume does not cover another
            // screen.
            BaseFragment cur = ((HomeActivity) getActivity()).getCurrentFragment();
            if (cur instanceof WealthDetailFragment) {
                pop.showAtLocation(rootView, Gravity.TOP, 0, resolution.px2dp2pxHeight(200));
                // The keyboard is opened for codeEdit through the BaseFragment helper, which
                // delays it as its name says.
                super.showKeyboardDelay(codeEdit);
            }
        }
    }

    /**
     * Only codes 14 and 10 have a code endpoint; any other type loads nothing. The request runs on
     * a new thread, and the returned cookie is stored for the next fetch.
     */
    private void loadAuthCode() {
        if (type == 14) {
            String cityid;
            if (wealth != null) {
                // With an item present, code 14 is taken to mean a KPHouseFundWealth, and its
                // housefund identify becomes the cityid query value.
                cityid = ((KPHouseFundWealth) wealth).housefund.identify;
            } else {
                // On the push path the id comes from the "cityid" argument. The URL is BaseApiUrl
                // followed by housefund/authCode?cityid= and that id.
                cityid = getArguments().getString("cityid");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cookie = AuthCodeHttpUtils.loadAuthCodeImage(ApiConstants.BaseApiUrl + "housefund/authCode?cityid=" + cityid, codeImage);
                    Log.d("SAUSAGE", "cookie loaded=" + (cookie != null));
                }
            }).start();
        } else if (type == 10) {
            String bankid;
            if (wealth != null) {
                // Code 10 is taken to mean a KPBankCardWealth here. Its bank identify, or the
                // "bankid" argument when there is no item, becomes the bank query value.
                bankid = ((KPBankCardWealth) wealth).bank.identify;
            } else {
                bankid = getArguments().getString("bankid");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cookie = AuthCodeHttpUtils.loadAuthCodeImage(ApiConstants.BaseApiUrl + "bankcard/authCode?bank=" + bankid, codeImage);
                    Log.d("SAUSAGE", "cookie loaded=" + (cookie != null));
                }
            }).start();
        }
    }

    /**
     * Posts the amount edited in the panel. Only codes 1, 4, 3, 12, 15, 5 and 6 map to an update
     * name; for any other code the local type stays null and nothing is sent.
     */
    protected void onPostWealth() {
        AppContext context = AppContext.getContext(getActivity());
        String uid = context.getUserId();
        // This local type hides the int field of the same name. It holds the server-side type
        // name.
        String type = null;
        int t = -1;
        String id = null;
        if (wealth != null) {
            t = ((KPWealth) wealth).type;
            id = ((KPWealth) wealth).identify;
        } else {
            if (pushType != -1) {
                t = pushType;
                id = pushId;
            }
        }
        // Example: a user bank card with code 12 and identify "a1" sends requestUpdateWealth(uid,
        // "USERBANKCARD", "a1", amount text).
        switch (t) {
            case 1:
                type = "MONEYFUND";
                break;
            case 4:
                type = "DEPOSIT";
                break;
            case 3:
                type = "TREASURY";
                break;
            case 12:
                type = "USERBANKCARD";
                break;
            case 15:
                type = "USERCREADITCARD";
                break;
            case 5:
                type = "FINANCE";
                break;
            case 6:
                type = "BORROW";
                break;
        }
        if (!TextUtils.isEmpty(type) && provider != null) {
            provider.requestUpdateWealth(uid, type, id, detailPanel.getMoneyText());
        }
    }

    /**
     * Builds a new widget for the current item on every call, so callers swap it into otherLinear.
     * Codes 10, 8 and 15 share DetailBankCardWidget, and a null wealth or missing activity returns
     * null.
     */
    private View setupOtherLinear() {
        View layout = null;
        DetailMoneyFundWidget moneyFundWidget;
        DetailFixDepositWidget fixDepositWidget;
        DetailBankCardWidget bankCardWidget;
        DetailCreaditMailWidget creaditMailWidget;
        DetailCreaditMailNewWidget creaditMailWidgetNew;
        DetailStockWidget stockWidget;
        DetailFundWidget fundWidget;
        DetailFinanceProductWidget financeProductWidget;
        DetailTreasuryWidget treasuryWidget;
        DetailBorrowWidget borrowWidget;
        DetailOtherWidget otherWidget;
        DetailHousFundWidget housFundWidget;
        DetailP2PWidget detailP2PWidget;
        DetailUserBankCardWidget detailUserBankCardWidget;
        if (getActivity() != null) {
            if (wealth != null) {
                if (((KPWealth) wealth).type == 1) {
                    moneyFundWidget = new DetailMoneyFundWidget(getActivity());
                    layout = moneyFundWidget;
                    moneyFundWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 4) {
                    fixDepositWidget = new DetailFixDepositWidget(getActivity());
                    layout = fixDepositWidget;
                    fixDepositWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 10) {
                    bankCardWidget = new DetailBankCardWidget(getActivity());
                    layout = bankCardWidget;
                    bankCardWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 8) {
                    bankCardWidget = new DetailBankCardWidget(getActivity());
                    layout = bankCardWidget;
                    bankCardWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 7) {
                    // A credit item with bill data gets the newer widget and also the alarm badge
                    // in the title bar. Without bill data it gets the older widget and no badge.
                    if (((KPCreaditWealth) wealth).credit != null) {
                        setRightAlarmShow();
                        creaditMailWidgetNew = new DetailCreaditMailNewWidget(getActivity());
                        layout = creaditMailWidgetNew;
                        creaditMailWidgetNew.setData(wealth);
                    } else {
                        creaditMailWidget = new DetailCreaditMailWidget(getActivity());
                        layout = creaditMailWidget;
                        creaditMailWidget.setData(wealth);
                    }
                } else if (((KPWealth) wealth).type == 13) {
                    detailP2PWidget = new DetailP2PWidget(getActivity());
                    layout = detailP2PWidget;
                    detailP2PWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 9) {
                    stockWidget = new DetailStockWidget(getActivity());
                    layout = stockWidget;
                    stockWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 2) {
                    fundWidget = new DetailFundWidget(getActivity());
                    layout = fundWidget;
                    fundWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 5) {
                    financeProductWidget = new DetailFinanceProductWidget(getActivity());
                    layout = financeProductWidget;
                    financeProductWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 3) {
                    treasuryWidget = new DetailTreasuryWidget(getActivity());
                    layout = treasuryWidget;
                    treasuryWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 6) {
                    borrowWidget = new DetailBorrowWidget(getActivity());
                    layout = borrowWidget;
                    borrowWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 11) {
                    otherWidget = new DetailOtherWidget(getActivity());
                    layout = otherWidget;
                    otherWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 14) {
                    housFundWidget = new DetailHousFundWidget(getActivity());
                    layout = housFundWidget;
                    housFundWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 11) {
                    otherWidget = new DetailOtherWidget(getActivity());
                    layout = otherWidget;
                    otherWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 12) {
                    detailUserBankCardWidget = new DetailUserBankCardWidget(getActivity());
                    layout = detailUserBankCardWidget;
                    detailUserBankCardWidget.setData(wealth);
                } else if (((KPWealth) wealth).type == 15) {
                    bankCardWidget = new DetailBankCardWidget(getActivity());
                    layout = bankCardWidget;
                    bankCardWidget.setData(wealth);
                }
            }
        }
        return layout;
    }

    /**
     * The badge appears only when DateUtils reports the card's bill cycle as current. It shows
     * credit.countDay centred over the alarm icon on the right of the title bar.
     */
    private void setRightAlarmShow() {
        if (wealth != null && wealth instanceof KPCreaditWealth && ((KPCreaditWealth) wealth).credit != null
                && DateUtils.handlerCycleIsCurrent(((KPCreaditWealth) wealth).credit.cycle)) {
            RelativeLayout rightRelative = new RelativeLayout(getActivity());
            ImageView alarmImage = new ImageView(getActivity());
            alarmImage.setImageResource(R.drawable.icon_detail_bill_alarm);
            rightRelative.addView(alarmImage);

            // addView has already given the icon default RelativeLayout params. Those params are
            // changed here to a 55 by 57 scaled size, centred.
            RelativeLayout.LayoutParams alarmParam = (RelativeLayout.LayoutParams) alarmImage.getLayoutParams();
            alarmParam.width = resolution.px2dp2pxWidth(55);
            alarmParam.height = resolution.px2dp2pxHeight(57);
            alarmParam.addRule(RelativeLayout.CENTER_IN_PARENT);

            alarmTextView = new TextView(getActivity());
            alarmTextView.setText(((KPCreaditWealth) wealth).credit.countDay + "");
            alarmTextView.setTextColor(0xffffffff);
            alarmTextView.setTextSize(13);
            rightRelative.addView(alarmTextView);

            RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) alarmTextView.getLayoutParams();
            tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nav.setRightBar(rightRelative);
            // The params are read after setRightBar has added the container to the title bar. The
            // cast assumes the bar holds it in a LinearLayout.
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightRelative.getLayoutParams();
            rightParams.rightMargin = resolution.px2dp2pxWidth(15f);
        }
    }

    /**
     * Fetches fresh data for the item, choosing the identity from wealth or, on the push path,
     * from pushType and pushId. Codes 7 and 8 both map to "CREADIT". A code with no mapping sends
     * nothing.
     */
    public void fetchUserWealth() {
        AppContext context = AppContext.getContext(getActivity());
        String uid = context.getUserId();
        String type = null;
        int t = -1;
        String id = null;
        if (wealth != null) {
            t = ((KPWealth) wealth).type;
            id = ((KPWealth) wealth).identify;
        } else {
            if (pushType != -1) {
                t = pushType;
                id = pushId;
            }
        }
        switch (t) {
            case 1:
                type = "MONEYFUND";
                break;
            case 2:
                type = "FUND";
                break;
            case 4:
                type = "DEPOSIT";
                break;
            case 5:
                type = "FINANCE";
                break;
            case 9:
                type = "STOCK";
                break;
            case 10:
                type = "BANKCARD";
                break;
            case 11:
                type = "CUSTOM";
                break;
            case 7:
                type = "CREADIT";
                break;
            case 12:
                type = "USERBANKCARD";
                break;
            case 3:
                type = "TREASURY";
                break;
            case 6:
                type = "BORROW";
                break;
            case 13:
                type = "P2P";
                break;
            case 14:
                type = "HOUSEFUND";
                break;
            case 15:
                type = "USERCREADITCARD";
                break;
            case 8:
                type = "CREADIT";
                break;
        }
        if (type != null) {
            if (type.equals("BANKCARD")) {
                // Bank-card and housing-fund fetches carry the typed code and the stored cookie.
                // When the popup was never built the code is an empty string. All other types use
                // the plain fetch, for example pushType 13 gives requestFetchWealth(uid, pushId,
                // "P2P").
                provider.requestFetchBankCardWealth(uid, id, codeEdit != null ? codeEdit.getText().toString() : "", cookie);
            } else if (type.equals("HOUSEFUND")) {
                provider.requestFetchHouseFundWealth(uid, id, codeEdit != null ? codeEdit.getText().toString() : "", cookie);
            } else
                provider.requestFetchWealth(uid, id, type);
        }
    }

    @Override
    public void onFragmentUpdate() {
    }

    /**
     * Requests are ignored while the popup is showing. The keyboard opened for the code therefore
     * never reveals the amount button.
     */
    public void setSureBtnVisible(boolean isShow) {
        if (pop == null || !pop.isShowing())
            sureButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setEditLoseFocus() {
        // Making the root view focusable and giving it focus pulls focus out of the panel's edit
        // field before the keyboard is hidden.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        hideSystemKeyBoard(getActivity(), rootView);
    }

    public void setSoftInputListener() {
        // Runs on every global layout pass, comparing the root view's height with the visible
        // window frame.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                // Example: a 1920 px root with a visible frame from 0 to 1100 gives a difference
                // of 820, so the keyboard counts as shown. A frame from 0 to 1860 gives 60 and
                // counts as hidden.
                boolean isKeyboardShown = heightDifference > 100;
                if (isKeyboardShown) {
                    Log.v("SAUSAGE", "键盘弹出状态");
                    setSureBtnVisible(true);
                } else {
                    Log.v("SAUSAGE", "键盘收起状态");
                    setSureBtnVisible(false);
                }
            }
        });
    }

    /**
     * Handles provider results. Both target 5 and target 4 merge the list into the wealth cache,
     * save it, refresh the home screen, take the first element as the new item and rebuild the
     * widget. Target 5 also closes and discards the popup, while target 4 also records balances
     * for codes 12 and 15. The spinner is stopped after every result, including one with no data.
     */
    @Override
    protected void onRefresh() {
        if (provider != null) {
            if (provider.getTarget() == 5) {
                ArrayList<KPWealth> wealths = provider.getDataArray();
                if (wealths != null) {
                    if (pop != null && pop.isShowing()) {
                        hideSystemKeyBoard(getActivity(), codeEdit);
                        pop.dismiss();
                        pop = null;
                    }
                    WealthCache cache = CacheFactory.createWealthCache(getActivity());
                    cache.combine(wealths);
                    cache.save();
                    HomeActivity home = (HomeActivity) getActivity();
                    if (home != null) {
                        home.updateHomeFragmentWealth();
                    }
                    // Only the first returned item is shown; an empty list would throw here.
                    wealth = wealths.get(0);
                    detailPanel.setWealth(wealth);

                    View v = setupOtherLinear();
                    if (v != null) {
                        otherLinear.removeAllViews();
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        otherLinear.addView(v, param);
                    }
                }
            } else if (provider.getTarget() == 4) {
                ArrayList<KPWealth> wealths = provider.getDataArray();
                if (wealths != null) {
                    WealthCache cache = CacheFactory.createWealthCache(getActivity());
                    cache.combine(wealths);
                    cache.save();
                    HomeActivity home = (HomeActivity) getActivity();
                    if (home != null) {
                        home.updateHomeFragmentWealth();
                    }
                    wealth = wealths.get(0);
                    // User bank cards (12) and user credit cards (15) also store their money, as a
                    // string, under their identify in a separate cache.
                    if (((KPWealth) wealth).type == 12) {
                        UserBankCache userBankCache = CacheFactory.CreateUserBankCache(getActivity());
                        userBankCache.createItem(((KPWealth) wealth).identify, "" + ((KPWealth) wealth).money);
                        userBankCache.save();
                    } else if (((KPWealth) wealth).type == 15) {
                        CreaditCardCache creaditCardCache = CacheFactory.CreateCreaditCardCache(getActivity());
                        creaditCardCache.createItem(((KPWealth) wealth).identify, "" + ((KPWealth) wealth).money);
                        creaditCardCache.save();
                    }
                    detailPanel.setWealth(wealth);

                    View v = setupOtherLinear();
                    if (v != null) {
                        otherLinear.removeAllViews();
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        otherLinear.addView(v, param);
                    }
                }
            }
        }
        setRefreshFinishDelayed();
    }

    @Override
    protected void onNullData() {
    }

    /**
     * While the popup is open, the server message appears in the dialog and a new code image and
     * cookie are loaded, so the user can retry with a new code.
     */
    @Override
    protected void onError(UMResponse resp) {
        if (pop != null && pop.isShowing()) {
            dialogStatusText.setText(resp.getMsg());
            loadAuthCode();
        }
        setRefreshFinishDelayed();
    }

    /**
     * Configures a PullToRefreshScrollView to pull from the top only, with empty labels and the
     * pull_down_fresh drawable at a scaled 60 by 60 size.
     */
    private void setRefreshListener(PullToRefreshScrollView scroller) {
        scroller.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ILoadingLayout startLabels = scroller.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("");
        startLabels.setRefreshingLabel("");// 刷新时
        startLabels.setReleaseLabel("");
        startLabels.setRefreshingDrawableSize(resolution.px2dp2pxWidth(60), resolution.px2dp2pxHeight(60));
        startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.pull_down_fresh));
    }

    /**
     * The intent carries the target class and the card JSON. The start is made from HomeActivity's
     * current fragment with 4 as the code argument, and nothing happens when there is no current
     * fragment.
     */
    private void gotoCreaditAlarmFragment(String json) {
        Intent intent = new Intent(getActivity(), CreaditBillAlarmFragment.class);
        intent.putExtra("json", json);
        HomeActivity act = (HomeActivity) getActivity();
        BaseFragment bg = act.getCurrentFragment();
        if (bg != null)
            FragmentUtils.startFragment(bg, intent, 4);
    }

    public void setRefreshFinishDelayed() {
        // The spinner is turned off 800 ms later, after a success, an error or a cancelled popup.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 800);
    }
}
