/*
 * Lists the member cards available for purchase and opens the detail screen for the tapped card.
 * The list is requested again on every onResume, so it loads on first show and reloads each time
 * the user returns from the detail screen. The empty and error views both retry when tapped. The
 * detail screen is started for a result with request code 1001, and a RESULT_OK reply to that code
 * closes this list as well.
 */
package com.torledor.OnTheWayUser.ui.mine.memberCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dto.MemberCardDto;

import java.util.ArrayList;
import java.util.List;

public class MemberCardListActivity extends BaseActivity {


    @Bind(R.id.rcy_card)
    RecyclerView rcyCard;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;

    /**
     * Starts with an empty list; setNewInstance swaps in the server's cards when a non-empty
     * response arrives.
     */
    private BaseQuickAdapter cardAdapter;


    @Override
    protected int getViewId() {
        return R.layout.activity_member_card_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        msvStatusView.showLoading();
        cardAdapter = new BaseQuickAdapter<MemberCardDto, BaseViewHolder>(R.layout.item_member_card_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, MemberCardDto item) {
                helper.setText(R.id.txt_name, item.getName());
                // Builds the same equity text that the detail screen shows, with the card's score
                // appended.
                helper.setText(R.id.txt_equity, "1、购物享优惠\n2、成长值提升至" + item.getScore());
                helper.setText(R.id.txt_price, "¥" + item.getOriginalPrice());
            }
        };
        rcyCard.setLayoutManager(new LinearLayoutManager(context));
        rcyCard.setAdapter(cardAdapter);
    }

    @Override
    protected void initListener() {
        // The error and empty views retry the same request, each first switching back to loading.
        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                purchaseMemberCard();
            }
        });
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                purchaseMemberCard();
            }
        });

        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's id becomes the memberCardId extra, which the detail screen
                // reads in onGetBundle.
                MemberCardDto memberCardDto = (MemberCardDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("memberCardId", memberCardDto.getId());
                // Request code 1001 is the one onActivityResult checks before closing this screen.
                startForResult(bundle, 1001, MemberCardDetailActivity.class);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the detail screen without buying
        // reloads the list.
        purchaseMemberCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves the list open.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1001) {
        finish();
        }
    }

    /**
     * 会员卡列表
     */
    private void purchaseMemberCard() {
        Http.http.createApi(MineApi.class)
                .purchaseMemberCard()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MemberCardDto>>() {
                    @Override
                    public void success(List<MemberCardDto> result) {
                        dismissLoading();
                        // A null or empty response shows the empty view, and the adapter keeps
                        // whatever data it held before.
                        if (result == null || result.size() == 0) {
                            msvStatusView.showEmpty();
                        } else {
                            msvStatusView.showContent();
                            cardAdapter.setNewInstance(result);
                        }

                    }

                    @Override
                    public void fail(int code, String message) {
                        // Switches to the error view, whose click listener set in initListener
                        // retries the request.
                        msvStatusView.showError();
                        showMessage(code, message);
                    }
                });
    }
}
