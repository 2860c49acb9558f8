/*
 * Lists saved accounts from a flat array of user and password pairs, showing each user name.
 * Deleting a row shifts the later pairs down, clears the last pair, saves the rest to preferences,
 * and notifies the callback.
 */
package com.qualevel.gm99.crop.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;

import java.util.Arrays;

/**
 * A row's delete mark drops its pair from the array in place, so the caller's indexes stay right.
 */
public class AccountListAdapter extends BaseAdapter {
	private final Context context;
	private final String[] accountInfo;
	private final Callback callback;

	public interface Callback {
		void empty();
	}

	public AccountListAdapter(Context context, String[] accountInfo, Callback callback) {
		this.context = context;
		this.accountInfo = accountInfo;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Counting stops at the first null user slot or when a pair would run past the array. For
		// example, a 6-slot array holding two pairs and then nulls gives 2, because slot 4 is
		// null.
		while (count * 2 + 1 < accountInfo.length && accountInfo[count * 2] != null) {
			count++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return accountInfo[position * 2];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(ResourceMan.getLayoutId(context, "sdk_item_account"), parent, false);
		}
		((TextView) view.findViewById(ResourceMan.getResourceId(context, "tvAccount"))).setText(accountInfo[position * 2]);
		view.findViewById(ResourceMan.getResourceId(context, "ivDelete")).setOnClickListener(v -> {
			int end = getCount() * 2;
			// Deleting row 0 of three pairs: end is 6, slots 2 to 5 move to 0 to 3, slots 4 and 5
			// are nulled, and slots 0 to 3 are saved.
			System.arraycopy(accountInfo, position * 2 + 2, accountInfo, position * 2, end - position * 2 - 2);
			accountInfo[end - 2] = accountInfo[end - 1] = null;
			ApplicationPrefUtils.setAccountInfo(context, Arrays.asList(accountInfo).subList(0, end - 2));
			notifyDataSetChanged();
			// Called after every delete, whether or not rows remain.
			callback.empty();
		});
		return view;
	}
}
