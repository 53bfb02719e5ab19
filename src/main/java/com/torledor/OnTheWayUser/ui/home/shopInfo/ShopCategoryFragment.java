/*
 * Shows a shop's categories in two panes: top-level categories on the left, and their child
 * categories on the right, each child with a three-column grid of third-level items. newInstance
 * stores the shop id, init reads it and builds the adapters, and lazyLoad starts loadCategory. A
 * successful load selects the first top category and calls childCategory, and each later left tap
 * calls childCategory again. The firstCategoryId field records the latest requested top category,
 * so replies for older selections are dropped. Two status views cover loading, empty and error
 * states, and tapping their empty or error state retries the request.
 */
package com.torledor.OnTheWayUser.ui.home.shopInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.HomeApi;
import com.torledor.OnTheWayUser.base.BaseAxLazyFragment;
import com.torledor.OnTheWayUser.dto.ShopCategoryDto;
import com.torledor.OnTheWayUser.dto.ShopChildCategoryDto;
import com.torledor.OnTheWayUser.ui.category.CategoryGoodsListActivity;
import com.torledor.OnTheWayUser.widget.GlideUtils;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 店铺分类页面
 */
public class ShopCategoryFragment extends BaseAxLazyFragment {
    @Bind(R.id.rcy_left)
    RecyclerView rcyLeft;
    @Bind(R.id.rcy_right)
    RecyclerView rcyRight;
    @Bind(R.id.msv_status_view_right)
    MultiStatusView msvStatusViewRight;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Each list field is replaced by the server result on success and handed to its adapter with
     * setNewInstance, so the adapter and the field share one list; the left click loop relies on
     * this.
     */
    private BaseQuickAdapter leftAdapter;
    private List<ShopCategoryDto> leftList;
    private BaseQuickAdapter rightAdapter;
    private List<ShopChildCategoryDto> rightList;
    /**
     * Stays empty until init reads the "shopId" argument.
     */
    private String shopId="";
    /**
     * Id of the most recently selected top category. childCategory callbacks compare against it,
     * and the right pane's retry reuses it.
     */
    private String firstCategoryId="";

    /**
     * @param shopId 店铺id
     */
    public static ShopCategoryFragment newInstance(String shopId) {
        // The "shopId" key must match the key init reads.
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopCategoryFragment fragment = new ShopCategoryFragment();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading shows first; loadCategory later switches to content, empty or error.
        msvStatusView.showLoading();
        // Relies on the arguments set in newInstance; a missing key gives an empty string.
        shopId=getArguments().getString("shopId","");
        leftList = new ArrayList<>();
        leftAdapter = new BaseQuickAdapter<ShopCategoryDto, BaseViewHolder>(R.layout.item_category_one, leftList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCategoryDto item) {

                // Both branches are needed because rows are recycled, so a reused row must hide a
                // stale underline. Only the chosen category shows the line.
                if (item.isChoose()) {
                    helper.setVisible(R.id.view_line, true);
                } else {
                    helper.setVisible(R.id.view_line, false);
                }
                helper.setText(R.id.tvName, item.getName());
            }
        };
        rcyLeft.setLayoutManager(new LinearLayoutManager(context));
        rcyLeft.setAdapter(leftAdapter);
        rightList = new ArrayList<>();
        rightAdapter = new BaseQuickAdapter<ShopChildCategoryDto, BaseViewHolder>(R.layout.item_category_two, rightList) {

            @Override
            protected void convert(BaseViewHolder helper, ShopChildCategoryDto item) {
                helper.setText(R.id.txt_name, item.getName());
                // A new inner adapter is built on every bind, over this child category's own list
                // of third-level items.
                BaseQuickAdapter adapter = new BaseQuickAdapter<ShopChildCategoryDto.ChildCategorysBean, BaseViewHolder>(R.layout.item_category_three, item.getChildCategorys()) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopChildCategoryDto.ChildCategorysBean item) {
                        Glide.with(context).load(item.getImage()).apply(GlideUtils.myRequestOptions()).into((ImageView) helper.getView(R.id.iv_img));
                        helper.setText(R.id.txt_name, item.getName());
                    }
                };
                // Third-level items are laid out three per row.
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                ((RecyclerView) helper.getView(R.id.rcy_three_type)).setLayoutManager(manager);
                // A decoration is created on every bind, but the count check below adds it only to
                // an inner list that has none yet, because a recycled row keeps the decorations
                // added before.
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 10, true);

                //防止出现多个分割线
                if (((RecyclerView)helper.getView(R.id.rcy_three_type)).getItemDecorationCount() == 0) {
                    ((RecyclerView)helper.getView(R.id.rcy_three_type)).addItemDecoration(decoration);
                }
                ((RecyclerView)helper.getView(R.id.rcy_three_type)).setAdapter(adapter);
                // Tapping a third-level item opens the goods list with that item's id and name
                // plus the current shop id.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ShopChildCategoryDto.ChildCategorysBean childCategorysBean = (ShopChildCategoryDto.ChildCategorysBean) adapter.getItem(position);
                        Bundle bundle=new Bundle();
                        bundle.putString("threeCategoryId",childCategorysBean.getId());
                        bundle.putString("threeCategoryName",childCategorysBean.getName());
                        bundle.putString("shopId",shopId);
                        startActivity(bundle, CategoryGoodsListActivity.class);
                    }
                });

            }
        };
        rcyRight.setLayoutManager(new LinearLayoutManager(context));
        rcyRight.setAdapter(rightAdapter);

    }

    @Override
    protected void initListener() {
        // Empty and error taps on the left pane both reload the top categories for the same shop.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadCategory(shopId);
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                loadCategory(shopId);
            }
        });

        // The right pane's retry reloads children of the last selected top category.
        msvStatusViewRight.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                childCategory(firstCategoryId,shopId);
            }
        });

        msvStatusViewRight.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusViewRight.showLoading();
                childCategory(firstCategoryId,shopId);
            }
        });
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
                                               @Override
                                               public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                                   ShopCategoryDto item = (ShopCategoryDto) adapter.getItem(position);
                                                   // Marks exactly one item chosen, the one at the
                                                   // tapped position, and clears all the others.
                                                   for (int i = 0; i < leftList.size(); i++) {
                                                       if (i == position) {
                                                           leftList.get(i).setChoose(true);
                                                       } else {
                                                           leftList.get(i).setChoose(false);
                                                       }
                                                   }
                                                   // A full refresh is needed because both the old and
                                                   // the new selected rows change.
                                                   leftAdapter.notifyDataSetChanged();
                                                   msvStatusViewRight.showLoading();
                                                   // The field is set before the request, so replies
                                                   // still in flight for an earlier tap no longer
                                                   // match. Example: tap A, then tap B; if A's reply
                                                   // arrives last, the field holds B.id, the check
                                                   // fails, and A's children are not shown.
                                                   firstCategoryId=item.getId();
                                                   childCategory(item.getId(), shopId);
                                               }
                                           }

        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only delegates to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Sets the inherited loaded flag before starting the request.
        mHasLoadedOnce = true;
        loadCategory(this.shopId);
        Timber.e(getClass().getSimpleName() + ":lazyLoad");
    }

    /**
     * Called with the shop id, which is sent as the category request parameter and then passed on
     * as the shop id to childCategory.
     */
    private void loadCategory(String parentId) {
        Http.http.createApi(HomeApi.class).category(parentId)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<ShopCategoryDto>>() {
            @Override
            public void success(List<ShopCategoryDto> result) {
                leftList = result;
                if (result != null && result.size() != 0) {
                    msvStatusView.showContent();
                    // Preselects the first category and loads its children right away. Example: a
                    // result of [A, B, C] marks A chosen, stores A's id, and calls childCategory
                    // with A's id and the shop id.
                    leftList.get(0).setChoose(true);
                    leftAdapter.setNewInstance(leftList);
                    msvStatusViewRight.showLoading();
                    firstCategoryId=leftList.get(0).getId();
                    childCategory(firstCategoryId,parentId);
                } else msvStatusView.showEmpty();
            }

            @Override
            public void fail(int errorCode, String message) {
                // Shows the retryable error state and reports the code and message.
                msvStatusView.showError();
                context.showMessage(errorCode, message);

            }
        });
    }

    /**
     * The parameter shadows the field, so the callbacks can compare the id this request was made
     * for with the current selection.
     */
    private void childCategory(String firstCategoryId, String shopId) {
        Http.http.createApi(HomeApi.class).childCategory(firstCategoryId,shopId)
                .compose(context.applySchedulers()).subscribe(new RequestCallBack<List<ShopChildCategoryDto>>() {
            @Override
            public void success(List<ShopChildCategoryDto> result) {
                // Drops replies for a category that is no longer selected. A null or empty result
                // shows the right pane's empty state.
                if (!TextUtils.equals(firstCategoryId, ShopCategoryFragment.this.firstCategoryId)) return;
                rightList = result;
                if (result != null && result.size() != 0) {
                    msvStatusViewRight.showContent();
                    rightAdapter.setNewInstance(rightList);
                } else msvStatusViewRight.showEmpty();
            }

            @Override
            public void fail(int errorCode, String message) {
                // A stale failure is ignored too, so it cannot replace a newer selection's content
                // with an error.
                if (!TextUtils.equals(firstCategoryId, ShopCategoryFragment.this.firstCategoryId)) return;
                msvStatusViewRight.showError();
                context.showMessage(errorCode, message);
            }
        });
    }


    @Override
    protected int getViewId() {
        // This layout holds the two lists and the two status views bound above.
        return R.layout.fragment_shop_category;
    }
}
