/*
 * Shows a single-choice list of circle categories and returns the chosen one to the caller. init
 * sets up the adapter over the list field, initListener starts the request and wires retry and
 * item clicks, and loadAllCircleCategory replaces that field with the server result. Item clicks
 * leave at most one entry marked as chosen. The confirm button reads that mark and finishes with
 * the entry as the circleCategoryDto extra.
 */
package com.torledor.OnTheWayUser.ui.carClub.circleClub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.CircleCategoryDto;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CircleCategoryActivity extends BaseActivity {

    @Bind(R.id.rcy_circle_category)
    RecyclerView rcyCircleCategory;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Backing data shared by the row callback, the item click handler and onViewClicked; it is
     * reassigned on each successful load.
     */
    private List<CircleCategoryDto> list;
    private BaseQuickAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view stays in the loading state until the first request answers.
        msvStatusView.showLoading();
        list = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<CircleCategoryDto, BaseViewHolder>(R.layout.item_circle_category, list) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, CircleCategoryDto item) {
                baseViewHolder.setText(R.id.txt_name, item.getName());
                // Each row's icon follows its choose flag, so changing the flags and refreshing
                // the adapter redraws the selection.
                baseViewHolder.setImageResource(R.id.img_select, item.isChoose() ? R.mipmap.xuanzhong_81 : R.mipmap.weixuan);
            }
        };
        rcyCircleCategory.setLayoutManager(new LinearLayoutManager(context));
        rcyCircleCategory.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        loadAllCircleCategory();
        // The empty and error states retry the same way: they go back to loading, then request
        // again.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                loadAllCircleCategory();
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msvStatusView.showLoading();
                loadAllCircleCategory();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Clears every flag except the clicked position. For example, tapping row 2 of 4
                // leaves only index 2 true, so at most one entry is chosen.
                for(int j = 0;j<list.size();j++){
                    if(j == i){
                        list.get(j).setChoose(true);
                    }else{
                        list.get(j).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_circle_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        CircleCategoryDto dto = null;
        // Takes the chosen entry. The item handler allows at most one, so the loop finds one or
        // none.
        for(CircleCategoryDto dto2:list){
            if(dto2.isChoose()){
                dto = dto2;
            }
        }
        // With nothing chosen, a prompt is shown and the screen stays open.
        if(dto == null){
            showMessage("请选择分类");
            return;
        }
        // Returns the entry to the caller under the key circleCategoryDto through finishResult.
        finishResult(new Intent().putExtra("circleCategoryDto",dto));
    }

    private void loadAllCircleCategory(){
        Http.http.createApi(CarClubChosenApi.class)
                .allCircleCategory()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<CircleCategoryDto>>() {
                    @Override
                    public void success(List<CircleCategoryDto> result) {
                        // A null body is treated as an empty list, which shows the empty state and
                        // returns before the adapter is touched.
                        list = result == null ? new ArrayList<>() : result;
                        if (list == null || list.size() ==0){
                            msvStatusView.showEmpty();
                            return;
                        }
                        msvStatusView.showContent();
                        mAdapter.setList(list);
                    }
                    @Override
                    public void fail(int code, String msg) {
                        // Errors switch to the error view, whose click listener retries the
                        // request.
                        msvStatusView.showError();
                        showMessage(code,msg);
                    }
                });
    }

}
