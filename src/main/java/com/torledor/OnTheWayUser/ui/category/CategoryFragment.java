/*
 * Shows a two-pane category browser: top-level categories on the left, and on the right the child
 * groups of the chosen one, each group with a three-column grid of leaf categories. lazyLoad calls
 * category(), which fills the left list, marks its first entry chosen and chains into
 * childCategory for that id. Tapping a left entry moves the chosen flag and reloads the right pane
 * the same way. Each pane has its own MultiStatusView for loading, empty and error states.
 * initListener attaches to leftAdapter, which is created in init, so init must run first.
 */
package com.torledor.OnTheWayUser.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CategoryApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.HomeCategoryChildDto;
import com.torledor.OnTheWayUser.dto.HomeCategoryDto;
import com.torledor.OnTheWayUser.ui.home.SearchGoodsActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategoryFragment extends BaseAxLazyFragment {


    @Bind(R.id.rcy_left)
    RecyclerView rcyLeft;
    @Bind(R.id.rcy_right)
    RecyclerView rcyRight;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.msv_status_view_right)
    MultiStatusView msvStatusViewRight;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    /**
     * Replaced by the server response on each successful load; after setNewInstance the adapter
     * and this field refer to the same list, so flag changes made here show up in the adapter.
     */
    private List<HomeCategoryDto> leftList;
    private BaseQuickAdapter leftAdapter;
    private List<HomeCategoryChildDto> rightList;
    private BaseQuickAdapter rightAdapter;
    /**
     * Id whose children the right pane shows. It is set whenever a left entry is selected, and the
     * right pane's retry buttons resend it.
     */
    private String firstCategoryId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        leftList = new ArrayList<>();
        leftAdapter = new BaseQuickAdapter<HomeCategoryDto, BaseViewHolder>(R.layout.item_category_one, leftList) {
            @Override
            protected void convert(BaseViewHolder holder, HomeCategoryDto homeCategoryDto) {
                // Both branches are needed because rows are recycled; without the else, a reused
                // row would keep a stale indicator line.
                if (homeCategoryDto.isChoose()) {
                    holder.setVisible(R.id.view_line, true);
                }else{
                    holder.setVisible(R.id.view_line,false);
                }
                holder.setText(R.id.tvName, homeCategoryDto.getName());
            }
        };
        rcyLeft.setLayoutManager(new LinearLayoutManager(context));
        rcyLeft.setAdapter(leftAdapter);

        rightList = new ArrayList<>();
        rightAdapter = new BaseQuickAdapter<HomeCategoryChildDto, BaseViewHolder>(R.layout.item_category_two, rightList) {
            @Override
            protected void convert(BaseViewHolder holder, HomeCategoryChildDto bean) {
                holder.setText(R.id.txt_name, bean.getName());

                // A new inner adapter is built on every bind of a group row, over that group's own
                // child list, so a recycled row never shows another group's leaves.
                BaseQuickAdapter<HomeCategoryChildDto.ChildCategorysBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomeCategoryChildDto.ChildCategorysBean, BaseViewHolder>(R.layout.item_category_three, bean.getChildCategorys()) {
                    @Override
                    protected void convert(BaseViewHolder holder, HomeCategoryChildDto.ChildCategorysBean bean) {
                        Glide.with(context).load(bean.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText(R.id.txt_name, bean.getName());
                    }
                };
                // Each group lays out its leaf categories three per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                ((RecyclerView) holder.getView(R.id.rcy_three_type)).setLayoutManager(gridLayoutManager);
                GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 10, true);
                // The inner RecyclerView survives recycling with its decorations attached; adding
                // one on every bind would stack the spacing, so it is added only when none is
                // present.
                if (((RecyclerView) holder.getView(R.id.rcy_three_type)).getItemDecorationCount() == 0) {
                    ((RecyclerView) holder.getView(R.id.rcy_three_type)).addItemDecoration(gridSpacingItemDecoration);
                }
                ((RecyclerView) holder.getView(R.id.rcy_three_type)).setAdapter(adapter);

                // A leaf tap opens CategoryGoodsListActivity and passes the leaf's id and name
                // under the keys threeCategoryId and threeCategoryName.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeCategoryChildDto.ChildCategorysBean childCategorysBean= (HomeCategoryChildDto.ChildCategorysBean) adapter.getItem(position);
                        Bundle bundle=new Bundle();
                        bundle.putString("threeCategoryId",childCategorysBean.getId());
                        bundle.putString("threeCategoryName",childCategorysBean.getName());
                        startActivity(bundle,CategoryGoodsListActivity.class);
                    }
                });
            }
        };
        rcyRight.setLayoutManager(new LinearLayoutManager(context));
        rcyRight.setAdapter(rightAdapter);
    }

    @Override
    protected void initListener() {
        // Empty and error retries on either pane first show loading and then repeat the request
        // that pane depends on. The left pane reloads the whole top-level list. The right pane
        // resends firstCategoryId.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                category();
            }
        });
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                category();
            }
        });
        msvStatusViewRight.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                childCategory(firstCategoryId);
            }
        });
        msvStatusViewRight.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                childCategory(firstCategoryId);
            }
        });
        // Exactly one entry ends up chosen. For example, tapping position 2 of 5 sets the flag at
        // index 2 and clears 0, 1, 3 and 4. notifyDataSetChanged then rebinds every row so the
        // indicator moves.
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                HomeCategoryDto homeCategoryDto= (HomeCategoryDto) baseQuickAdapter.getItem(i);
                for(int index=0;index<leftList.size();index++){
                    if(index==i){
                        leftList.get(index).setChoose(true);
                    }else{
                        leftList.get(index).setChoose(false);
                    }
                }
                leftAdapter.notifyDataSetChanged();

                // The right pane shows loading before the request so stale children are covered
                // until the new result arrives.
                msvStatusViewRight.showLoading();
                firstCategoryId=homeCategoryDto.getId();
                childCategory(firstCategoryId);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    /**
     * The only automatic trigger for the first top-level request; later reloads come from the
     * status view retries.
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
        category();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_category;
    }

    /**
     * Fetches the top-level categories through CategoryApi on the schedulers that context applies.
     * A null or empty result shows the empty state and leaves the right pane untouched. Otherwise
     * the first entry becomes the selection and its children are requested, so the right pane
     * always follows the left selection. On failure the left pane shows its error state and the
     * code and message go to context.showMessage.
     */
    private void category() {
        Http.http.createApi(CategoryApi.class).category()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeCategoryDto>>() {
                    @Override
                    public void success(List<HomeCategoryDto> response) {
                        leftList = response;
                        if (leftList == null || leftList.size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                            // The flag is set before setNewInstance so the first row renders with
                            // its indicator already visible.
                            leftList.get(0).setChoose(true);
                            leftAdapter.setNewInstance(leftList);
                            msvStatusViewRight.showLoading();
                            firstCategoryId=leftList.get(0).getId();
                            childCategory(firstCategoryId);
                        }
                    }

                    @Override
                    public void fail(int code, String error) {
                        msvStatusView.showError();
                        context.showMessage(code, error);
                    }
                });

    }

    /**
     * Loads the child groups of parentId into the right pane using the same pattern as category().
     * A null or empty response shows the empty state instead of content. On failure the right pane
     * shows its error state and the message is passed on.
     */
    private void childCategory(String parentId) {
        Http.http.createApi(CategoryApi.class).childCategory(parentId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeCategoryChildDto>>() {
                    @Override
                    public void success(List<HomeCategoryChildDto> response) {
                        rightList = response;
                        if (rightList == null || rightList.size() == 0) {
                            msvStatusViewRight.showEmpty();
                        } else {
                            msvStatusViewRight.showContent();
                            rightAdapter.setNewInstance(rightList);
                        }

                    }

                    @Override
                    public void fail(int code, String error) {
                        msvStatusViewRight.showError();
                        context.showMessage(code, error);
                    }
                });

    }


    /**
     * Reached through the view binder's click listener on the search row. The switch has one case,
     * so only ll_search leads anywhere; it opens SearchGoodsActivity with no extras.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(null, SearchGoodsActivity.class);
                break;
        }
    }
}
