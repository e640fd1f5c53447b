/*
 * Adapts a list of group objects and a map from each group to its children for an
 * ExpandableListView. Every row shows its item's toString in a built-in one-line layout. Groups
 * appear in list order, and children are found by looking the group object up in the map. The map
 * keys must therefore be the list's objects, or equal to them, or the groups appear empty.
 */
package de.vp.campingapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Gruppen sind die Einträge der Liste, ihre Kinder die Listen der Map; ohne Liste hat eine Gruppe
 * keine Kinder.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<?> expandableListTitle;
    /**
     * Wildcard types accept any element class, because rows only need toString.
     */
    private LinkedHashMap<?, ? extends List<?>> expandableListDetail;

    public MyExpandableListAdapter(Context context, List<?> expandableListTitle,
                                   LinkedHashMap<?, ? extends List<?>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry counts as having zero children instead of failing.
        List<?> children = expandableListDetail.get(getGroup(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here. The list only asks for children below getChildrenCount, which is
        // zero for a group without an entry.
        return expandableListDetail.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. They change when the lists change, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses a recycled row when one is passed in, and inflates a new one otherwise. attachToRoot
     * is false, so the parent's layout params apply without adding the view twice.
     */
    private View row(int layout, Object item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.toString());
        return convertView;
    }
}
