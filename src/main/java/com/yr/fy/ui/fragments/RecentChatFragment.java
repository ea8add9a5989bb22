/*
 * Keeps two lists aligned by position: the account IDs from SessionHelper and, at the same index,
 * the nicknames the ArrayAdapter displays. The adapter wraps the contacts list itself, so onResume
 * only refills both lists and notifies it, and it relies on init having already created the
 * adapter.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.demo.session.SessionHelper;
import com.yr.fy.R;
import com.yr.fy.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab: the recent conversations the IM service holds, most recent first; a tap opens
 * that chat. The list is read again on every resume, so a chat just started shows up.
 */
public class RecentChatFragment extends BaseFragment {
    /**
     * Account IDs; entry i belongs to the nickname at entry i of contacts.
     */
    private final List<String> accounts = new ArrayList<>();
    private final List<String> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_recent_chat);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        ListView listView = (ListView) root.findViewById(R.id.lv_recent_chat);
        // Shown in place of the list while contacts is empty.
        listView.setEmptyView(root.findViewById(R.id.tv_recent_chat_empty));
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One list position indexes both lists, which holds because onResume fills them in
                // the same order.
                SessionHelper.startP2PSession(mActivity, accounts.get(position), contacts.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        accounts.clear();
        // Cleared before refilling, so a resume never duplicates entries.
        accounts.addAll(SessionHelper.getRecentContacts());
        contacts.clear();
        for (String account : accounts) {
            contacts.add(SessionHelper.getNickname(account));
        }
        adapter.notifyDataSetChanged();
    }
}
