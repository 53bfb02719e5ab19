/*
 * Lists the user's bound bank cards and lets them unbind a card after confirmation, start adding a
 * new one, or, in select mode, return a tapped card to the caller. init builds the adapter before
 * initListener wires click and retry handlers onto it. Cards are fetched from MineApi on every
 * onResume, on retry from the empty or error views, and after a successful unbind. Each fetch
 * moves the status view to content, empty or error.
 */
package com.torledor.OnTheWayUser.ui.mine.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.http.Http;
import com.library.http.RequestCallBack;
import com.library.widget.MultiStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.MineApi;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.CommomDialog;
import com.torledor.OnTheWayUser.dto.BankCardDto;
import com.torledor.OnTheWayUser.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 管理银行卡
 */
public class ManageBankActivity extends BaseActivity {

    @Bind(R.id.rcy_bank)
    RecyclerView rcyBank;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.msv_status_view)
    MultiStatusView msvStatusView;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * Adapter over BankCardDto rows; setNewInstance replaces its data on each non-empty fetch.
     */
    private BaseQuickAdapter bankAdapter;
    /**
     * Only "select" makes a row tap return the card; the default "" leaves taps without effect.
     */
    private String intentType = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_manage_bank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        msvStatusView.showLoading();

        bankAdapter = new BaseQuickAdapter<BankCardDto, BaseViewHolder>(R.layout.item_manage_bank, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardDto item) {

                // Backgrounds alternate by adapter position: positions 0, 2 and 4 use
                // bank_card_bg_1, while 1, 3 and 5 use bank_card_bg.
                if (helper.getAdapterPosition() % 2 == 0) {
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.bank_card_bg_1);
                } else {
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.bank_card_bg);
                }

                helper.setText(R.id.txt_bank_name, item.getBankName());
                // Type "1" is shown as a savings card and any other value as a credit card.
                helper.setText(R.id.txt_card_type, item.getType().equals("1") ? "储蓄卡" : "信用卡");
                // The raw card number is not displayed; it passes through ToolUtils.hideCardNo
                // first.
                helper.setText(R.id.txt_cardNum, ToolUtils.hideCardNo(item.getCardNum()));

            }
        };

        rcyBank.setLayoutManager(new LinearLayoutManager(context));
        rcyBank.setAdapter(bankAdapter);

    }

    @Override
    protected void initListener() {

        // The empty and error retry paths behave the same way: they return to loading and refetch.
        msvStatusView.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                findUserBankCard();
            }
        });

        msvStatusView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msvStatusView.showLoading();
                findUserBankCard();
            }
        });

        // btn_untie is the only registered child view, so the switch below has a single case.
        bankAdapter.addChildClickViewIds(R.id.btn_untie);
        bankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BankCardDto bankCardDto = (BankCardDto) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_untie:

                        CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确定解除绑定吗？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog d, boolean confirm) {
                                // The dialog closes on either choice; unbinding runs only on
                                // confirm, with the id of the card captured when it was tapped.
                                d.dismiss();
                                if (confirm) {
                                    unbindBankCard(bankCardDto.getId());
                                }
                            }
                        });
                        dialog.show();

                        break;
                }
            }
        });

        bankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BankCardDto item = (BankCardDto) adapter.getItem(position);

                // In select mode the whole BankCardDto goes back under "bankCardDto", and the
                // activity finishes with that result.
                if (intentType.equals("select")) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCardDto", item);
                    finishResult(intent);
                }
            }
        });

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // If "intentType" is absent, the screen stays in browse mode.
        intentType = bundle.getString("intentType", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows a card added through AddBankFirstActivity once the user
        // returns.
        findUserBankCard();
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // No extras are passed to the add-card flow.
                startActivity(null, AddBankFirstActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取银行卡列表
     */
    private void findUserBankCard() {

        Http.http.createApi(MineApi.class)
                .findUserBankCard()
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<BankCardDto>>() {
                    @Override
                    public void success(List<BankCardDto> result) {

                        // A null or empty result shows the empty view; the adapter keeps its old
                        // rows behind it.
                        if (result != null && result.size() != 0) {
                            msvStatusView.showContent();
                            bankAdapter.setNewInstance(result);
                        } else {
                            msvStatusView.showEmpty();
                        }

                    }

                    @Override
                    public void fail(int code, String msg) {

                        // The error view replaces the list, and the server's code and message are
                        // shown to the user.
                        msvStatusView.showError();
                        showMessage(code, msg);

                    }
                });

    }

    /**
     * 解绑银行卡
     *
     * @param bankCardId 银行卡id
     */
    private void unbindBankCard(String bankCardId) {

        // A loading indicator covers the unbind request; both callbacks dismiss it.
        showLoading();

        Http.http.createApi(MineApi.class)
                .unbindBankCard(bankCardId)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {

                        dismissLoading();
                        showMessage("解除绑定成功", R.drawable.pop_icon_ok, R.drawable.bg_shade_black_60, Color.parseColor("#ffffff"));
                        // Reloading drops the unbound card, or switches to the empty view if it
                        // was the last card.
                        findUserBankCard();
                    }

                    @Override
                    public void fail(int code, String msg) {

                        dismissLoading();
                        showMessage(code, msg);
                    }
                });

    }

}
