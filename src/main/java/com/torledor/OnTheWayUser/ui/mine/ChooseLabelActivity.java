/*
 * Lets the user pick tags from a server-supplied list and save the picked ids to their profile.
 * initListener starts the first selectTags request, whose result replaces chooseLabelDtoList and
 * goes to the adapter under a flow layout. MultiStatusView shows the loading, empty, error or
 * content state, and its empty and error views retry the request. Tapping a tag flips its
 * tagsState between "1" (picked) and "0", which the adapter shows as a highlighted or white
 * background. The OK button joins the picked ids with commas and sends them through updateUser,
 * closing the screen on success.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CreateLabelDialog;
import com.torledor.OnTheWayUser.dto.ChooseLabelDto;
import com.torledor.OnTheWayUser.widget.FlowLayoutManager;
import com.torledor.OnTheWayUser.widget.FlowSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择标签
 */
public class ChooseLabelActivity extends BaseActivity {
    @Bind(R.id.txt_create_label)
    TextView txtCreateLabel;
    @Bind(R.id.rcy_label)
    RecyclerView rcyLabel;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Backing list shared by the adapter, the item-click toggle and the OK handler; selectTags
     * swaps in a new list and hands it to the adapter so all three stay on the same object.
     */
    private List<ChooseLabelDto> chooseLabelDtoList;
    private BaseQuickAdapter chooseLabelAdapter;
    private FlowSpacesItemDecoration flowSpacesItemDecoration;

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view stays in its loading state until selectTags reports back.
        msvStatusView.showLoading();
        chooseLabelDtoList = new ArrayList<>();
        flowSpacesItemDecoration = new FlowSpacesItemDecoration(15, 20, 15, 20);
        // Binds each tag's text and picks its background from tagsState: "1" gives the highlighted
        // drawable, and any other value gives the white one.
        chooseLabelAdapter = new BaseQuickAdapter<ChooseLabelDto,BaseViewHolder>(R.layout.item_choose_label,chooseLabelDtoList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseLabelDto item) {
                helper.setBackgroundResource(R.id.txt_name,item.getTagsState().equals("1") ? R.drawable.bg_round_ffc31a_14:R.drawable.bg_round_white_14);
                helper.setText(R.id.txt_name,item.getTagsContent());
            }
        };

        rcyLabel.setLayoutManager(new FlowLayoutManager());
        rcyLabel.setAdapter(chooseLabelAdapter);
        // The spacing decoration is added only when none is present, so running init again does
        // not stack extra spacing.
        if (rcyLabel.getItemDecorationCount() == 0) {
            rcyLabel.addItemDecoration(flowSpacesItemDecoration);
        }
    }

    @Override
    protected void initListener() {
        // Initial load; the empty and error retry handlers below repeat it after switching back to
        // loading.
        selectTags();
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                selectTags();
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                selectTags();
            }
        });
        chooseLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the tapped row changes: a tag in state "1" becomes "0", and any other state
                // becomes "1". The whole list is then redrawn.
                for (int i=0;i<chooseLabelDtoList.size();i++){
                    if (i == position){
                        if (chooseLabelDtoList.get(i).getTagsState().equals("1")){
                            chooseLabelDtoList.get(i).setTagsState("0");
                        }else {
                            chooseLabelDtoList.get(i).setTagsState("1");
                        }
                    }
                }
                chooseLabelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @OnClick({R.id.txt_create_label, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_create_label:
                CreateLabelDialog mCreateLabelDialog = new CreateLabelDialog(
                        context,
                        R.style.dialog,
                        new CreateLabelDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, String determine) {
                                // An empty name keeps the dialog open and prompts for one.
                                if (TextUtils.isEmpty(determine)){
                                    showMessage("输入标签名称");
                                    return;
                                }
                                //TODO 添加标签
                                dialog.dismiss();
                            }
                        });
                mCreateLabelDialog.show();
                break;
            case R.id.btn_ok:
                // Collects the picked ids as a string that ends in a comma; for example, picking
                // ids 3 and 7 gives "3,7,". The trailing comma is cut before sending, giving
                // "3,7".
                String tagsIds = "";
                for (ChooseLabelDto item :chooseLabelDtoList){
                    if (item.getTagsState().equals("1")){
                        tagsIds += item.getId()+",";
                    }
                }
                // With nothing picked the string stays empty, so the user is prompted and no
                // request is made; this also keeps substring from running on an empty string.
                if (TextUtils.isEmpty(tagsIds)){
                    showMessage("请选择标签");
                    return;
                }
                // Only the tags argument carries a value; the other four are sent as null.
                updateUser(null,null,null,null,tagsIds.substring(0,tagsIds.length()-1));
                break;
        }
    }

    private void selectTags() {
        Http.http.createApi(MineApi.class).selectTags()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<ChooseLabelDto>>() {
                    @Override
                    public void success(List<ChooseLabelDto> result) {
                        // A null or empty result shows the empty view and leaves the current list
                        // untouched.
                        if (result==null||result.size()==0){
                            msvStatusView.showEmpty();
                        }else {
                            msvStatusView.showContent();
                            chooseLabelDtoList = result;
                            // setNewInstance points the adapter at the same list object that the
                            // click and OK handlers read.
                            chooseLabelAdapter.setNewInstance(chooseLabelDtoList);
                        }
                    }

                    @Override
                    public void fail(int status, String message) {
                        // On failure the error view is shown, whose click retries, along with the
                        // server's status and message.
                        msvStatusView.showError();
                        showMessage(status, message);
                    }
                });
    }

    private void updateUser(String userId, String headImage, String idCard, String nickName, String tagsIds) {
        Http.http.createApi(MineApi.class).updateUser(userId,headImage,idCard,nickName,tagsIds)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // On success a confirmation is shown and the screen closes; on failure the
                        // screen stays open with the error message.
                        showMessage("修改成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        finish();
                    }

                    @Override
                    public void fail(int status, String message) {
                        showMessage(status, message);
                    }
                });
    }
}
