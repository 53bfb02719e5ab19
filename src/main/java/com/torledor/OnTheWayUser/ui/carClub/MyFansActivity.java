/*
 * Reuses the whole following-list screen from MyFocusActivity and changes only the title and the
 * request behind the list: peopleList is overridden to call myFans with the same page number, page
 * size, user id and search text.
 */
package com.torledor.OnTheWayUser.ui.carClub;

import android.os.Bundle;

import com.library.http.Http;
import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.api.CarClubChosenApi;
import com.torledor.OnTheWayUser.dto.PeopleOfConcernDto;
import com.torledor.OnTheWayUser.widget.Toolbar;

import java.util.List;

import rx.Observable;

/**
 * 粉丝列表：与 MyFocusActivity（关注的人）相同，列表换成 userId 的粉丝（myFans）。
 */
public class MyFansActivity extends MyFocusActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs first, so any title the parent sets is replaced by the one set next.
        super.init(savedInstanceState);
        ((Toolbar) findViewById(R.id.toolbar_title)).setTitle("粉丝");
    }

    @Override
    protected Observable<JsonResult<List<PeopleOfConcernDto>>> peopleList(int pageNumber, int pageSize, String userId, String search) {
        // The parent calls this for each page it loads, so paging and search carry over unchanged.
        return Http.http.createApi(CarClubChosenApi.class).myFans(pageNumber, pageSize, userId, search);
    }
}
