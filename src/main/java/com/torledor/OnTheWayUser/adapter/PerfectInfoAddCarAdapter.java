/*
 * Renders the rows of cars the user is adding. Each row shows the chosen car and car type, with
 * prompt text when either is empty, an editable car-number field, a three-column photo grid served
 * by PerfectInfoAddCarImgAdapter and a delete icon. Selections and text edits go out through
 * OnItemClickListener with the row position. The nested grid's add and delete events are forwarded
 * with that row position added. Deleting a row removes it from the shared list here before the
 * list is handed to the listener, so the listener is the place where the adapter gets refreshed.
 * The number field uses the same watcher-in-tag swap as other rows with editable text.
 */
package com.torledor.OnTheWayUser.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.utils.StringUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.PerfectInfoAddCarDto;
import com.torledor.OnTheWayUser.widget.GridSpacingItemDecoration;

import java.util.List;

public class PerfectInfoAddCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; row deletion mutates this same list, which the caller also holds.
     */
    private List<PerfectInfoAddCarDto> list;

    private Context context;

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PerfectInfoAddCarAdapter(Context context, List<PerfectInfoAddCarDto> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_perfect_info_car, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        // An empty car name shows a prompt to select a car, and an empty type name shows a prompt
        // to select a car type. This lets a new, blank row still read as a choice to make.
        listItemViewHolder.carName.setText(StringUtil.isEmpty(list.get(position).getCarName()) ? "选择车辆" : list.get(position).getCarName());
        listItemViewHolder.carType.setText(StringUtil.isEmpty(list.get(position).getWashCarTypeName()) ? "选择车型" : list.get(position).getWashCarTypeName());

        // The old watcher must go before setText. Otherwise filling this row's number would report
        // it under the position the watcher captured in an earlier bind.
        if (listItemViewHolder.etCarNum.getTag() instanceof TextWatcher) {
            listItemViewHolder.etCarNum.removeTextChangedListener((TextWatcher) listItemViewHolder.etCarNum.getTag());
        }

        // When StringUtil.isEmpty reports the number empty, the field is cleared, so a recycled
        // row never keeps a previous car's number.
        listItemViewHolder.etCarNum.setText(StringUtil.isEmpty(list.get(position).getCarNum()) ? "" : list.get(position).getCarNum());

        // Reports the full text after every change, with the position fixed at bind time.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (onItemClickListener != null) {
                    onItemClickListener.contentChage(position, listItemViewHolder.etCarNum.getText().toString());
                }
            }
        };

        listItemViewHolder.etCarNum.addTextChangedListener(textWatcher);
        listItemViewHolder.etCarNum.setTag(textWatcher);

        // A grid with 3 columns; the spacing decoration below is also constructed with 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // The nested adapter wraps this DTO's own image list. Its deletions therefore change the
        // DTO directly, not a copy.
        PerfectInfoAddCarImgAdapter adapter = new PerfectInfoAddCarImgAdapter(context, list.get(position).getImgList());

        listItemViewHolder.rcyCar.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the photo grid does not scroll by itself, and touch drags
        // move the outer list instead.
        listItemViewHolder.rcyCar.setNestedScrollingEnabled(false);
        listItemViewHolder.rcyCar.setAdapter(adapter);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 10, true);
        // addItemDecoration stacks a new decoration on each call, so it is added only when the
        // recycled grid has none. Without this check, the spacing would grow on every rebind.
        if (listItemViewHolder.rcyCar.getItemDecorationCount() == 0) {
            listItemViewHolder.rcyCar.addItemDecoration(gridSpacingItemDecoration);
        }

        // The nested callbacks carry no row index, so this bridge adds the row position.
        // onItemDelClick receives the image list after the removal has already happened.
        adapter.setOnItemClickListener(new PerfectInfoAddCarImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddCarImgClick(position);
                }
            }

            @Override
            public void onItemDelClick(List<LocalMedia> carImgs) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelCarImgClick(carImgs, position);
                }
            }
        });

        listItemViewHolder.rl_select_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Only the position is sent; the handler writes the chosen car into the DTO
                    // and rebinds to show it.
                    onItemClickListener.toSelectCar(position);
                }
            }
        });

        listItemViewHolder.rl_select_car_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.toSelectCarType(position);
                }
            }
        });

        listItemViewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Removal happens only when a listener is set. No notify call is made here, so
                    // the rows on screen stay as they were until the onDelCar handler refreshes
                    // the adapter.
                    list.remove(position);
                    onItemClickListener.onDelCar(list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per car DTO; the photo tiles are counted separately by each nested grid.
        return list.size();
    }

    /**
     * Only makes the field focusable and requests focus; no input-method call is made.
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    //ViewHolder
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_select_car;
        public RelativeLayout rl_select_car_type;
        public RecyclerView rcyCar;
        public TextView carName;
        public TextView carType;
        public EditText etCarNum;
        public ImageView img_del;

        /**
         * Each view is looked up once per holder and reused for every bind.
         */
        public ListItemViewHolder(View convertView) {
            super(convertView);
            rl_select_car = (RelativeLayout) convertView.findViewById(R.id.rl_select_car);
            rl_select_car_type = (RelativeLayout) convertView.findViewById(R.id.rl_select_car_type);
            rcyCar = (RecyclerView) convertView.findViewById(R.id.rcy_car);
            carName = (TextView) convertView.findViewById(R.id.txt_car_name);
            carType = (TextView) convertView.findViewById(R.id.txt_car_type);
            etCarNum = (EditText) convertView.findViewById(R.id.et_car_num);
            img_del = (ImageView) convertView.findViewById(R.id.img_del);
        }
    }

    //RecyclerView 列表点击监听
    public interface OnItemClickListener {
        void contentChage(int position, String data);

        void toSelectCar(int position);

        void toSelectCarType(int position);

        /**
         * Receives the same list instance, already missing the deleted car.
         */
        void onDelCar(List<PerfectInfoAddCarDto> carDtos);

        void onAddCarImgClick(int position);

        /**
         * The list passed here is the row's image list after the deletion.
         */
        void onDelCarImgClick(List<LocalMedia> imgs, int position);
    }
}
