/*
 * Shows a full-width panel listing two share targets, WeChat and QQ, in a grid, and passes a web
 * link card to the Umeng share SDK when one is tapped. Each constructor inflates the same layout
 * and calls findById, which wires the cancel button, the target list, the result callback and the
 * tap handler. The constructors differ only in focus, background and which share fields they
 * preset. The tap handler reads those fields when the tap happens, so they are state shared
 * between construction and the click, and results come back as centred toasts through
 * umShareListener.
 */
package com.torledor.OnTheWayUser.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.MenuItem;
import com.torledor.OnTheWayUser.utils.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of share targets. A tap uses the preset link, or builds one from intentType and id, and passes it to
 * the share SDK with the title, thumbnail and description.
 */
public class SharePopupWindow extends PopupWindow {

    private Bitmap bitmap;
    /**
     * WeChat API handle, created in findById with a null app id and used only to check whether the
     * WeChat client is installed before sharing to it.
     */
    private IWXAPI api;
    private TextView txt_cancel;
    RecyclerView layoutShareRecycler;
    private BaseQuickAdapter adapter;
    private Activity mActivity;
    /**
     * Preset link; when left empty, the first tap builds one from intentType and id and stores it
     * here, so later taps on the same popup reuse it unchanged.
     */
    private String shareUrl = "";
    private String shareContent = "";
    private String shareTitle = "";
    /**
     * Empty by default; only the six-argument constructor sets id, intentType, shareContent and
     * thumbnail, so the other constructors send an empty description and thumbnail.
     */
    private String id = "";
    private String intentType = "";
    private String thumbnail = "";
    private View mMenuView;

    /**
     * Focusable variant with a white background and no preset link, so a tap builds the link from
     * intentType and id, which stay empty here and give the query intentType=&id=.
     */
    public SharePopupWindow(Activity mContext) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.view_sharedialog, null);
        // findById uses its context parameter rather than mActivity, so it can run before
        // mActivity is assigned on the next line.
        findById(mMenuView, mContext);
        this.mActivity = mContext;
        this.setContentView(mMenuView);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景为白色
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Variant that does not take focus and does not set mActivity; the bitmap is stored, but the
     * share path only uses the text fields.
     */
    public SharePopupWindow(Activity context, Bitmap bitmap) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.view_sharedialog, null);
        findById(mMenuView, context);
        this.setContentView(mMenuView);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗不可获取焦点
        this.setFocusable(false);
        //设置弹窗的背景透明
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.bitmap = bitmap;
    }

    /**
     * Fixed link with no title; description and thumbnail stay empty.
     */
    public SharePopupWindow(Activity mContext, String shareUrl) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.view_sharedialog, null);
        findById(mMenuView, mContext);
        this.mActivity = mContext;
        this.setContentView(mMenuView);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景透明
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.shareUrl = shareUrl;
    }


    /**
     * Fixed link plus a title; description and thumbnail stay empty.
     */
    public SharePopupWindow(Activity mContext, String shareUrl, String shareTitle) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.view_sharedialog, null);
        findById(mMenuView, mContext);
        this.mActivity = mContext;
        this.setContentView(mMenuView);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景透明
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
    }


    /**
     * Leaves shareUrl empty so the tap handler builds the link from id and intentType, while
     * title, description and thumbnail go onto the share card.
     */
    public SharePopupWindow(Activity mContext, String id, String intentType, String shareTitle, String shareContent, String thumbnail) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.view_sharedialog, null);
        findById(mMenuView, mContext);
        this.mActivity = mContext;
        this.setContentView(mMenuView);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗可获取焦点
        this.setFocusable(true);
        //设置弹窗的背景透明
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.id = id;
        this.intentType = intentType;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.thumbnail = thumbnail;

    }

    /**
     * Binds the cancel button and builds the target list, its adapter, the result callback and the
     * tap handler; context is the activity that the share SDK and the toasts use.
     */
    private void findById(View mMenuView, final Activity context) {
        txt_cancel = (TextView) mMenuView.findViewById(R.id.txt_cancel);
        //取消按钮
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框 
                dismiss();
            }
        });

        api = WXAPIFactory.createWXAPI(context, null);
        // List positions drive the switch in the tap handler: index 0 is WeChat and index 1 is QQ,
        // so reordering or inserting items must be mirrored there.
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.mipmap.weixin_26, "微信"));
        list.add(new MenuItem(R.mipmap.qq_96, "qq"));
        layoutShareRecycler = (RecyclerView) mMenuView.findViewById(R.id.layout_share_recycler);
        adapter = new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_share1, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
                helper.setImageResource(R.id.aty_share_name, item.getImage());
                helper.setText(R.id.aty_share_title, item.getTitle());
            }
        };

        // Three columns, so the two targets take the first two cells of a single row.
        layoutShareRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        layoutShareRecycler.setAdapter(adapter);

        // Assigned before any tap can happen, so each ShareAction below gets this callback; each
        // outcome shows a short toast centred on screen using the application context, and onStart
        // does nothing.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享成功啦", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享失败啦", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast toast = Toast.makeText(context.getApplicationContext(), " 分享取消了", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Built on tap when no link was preset. A null intentType or id ends up as the text
                // "null" in the query.
                if (TextUtils.isEmpty(shareUrl)) {
                    // Example: with intentType "2" and id "15" the link is HTTP_HOST followed by
                    // /api/common/appShare.jhtml?intentType=2&id=15; the values are concatenated
                    // without URL encoding.
                    shareUrl = Constant.HTTP_HOST + "/api/common/appShare.jhtml?intentType=" + intentType + "&id=" + id;
                }
                // One web card is built per tap and used for whichever target was chosen.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);
                web.setThumb(new UMImage(context, thumbnail));
                web.setDescription(shareContent);
                switch (position) {
                    case 0:
                        // WeChat is checked for installation first; when it is missing, a toast
                        // shows and the popup stays open. The QQ branch makes no such check.
                        if (api.isWXAppInstalled()) {

                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                            // Dismissed right after share() is called; the result arrives later
                            // through umShareListener, which relies on the captured context rather
                            // than on this popup.
                            dismiss();

                        } else {
                            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                        dismiss();
                        break;
                }

            }
        });
    }

    /**
     * Set once in findById and shared by both share branches.
     */
    UMShareListener umShareListener;

}
