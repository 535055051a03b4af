/*
 * Builds a drawer list from the drawer_items string array, where each row's menu item type is its
 * index in that array. The host activity becomes the callback when the fragment attaches. The host
 * must hand over the drawer layout and the drawer's view through setUp before a tap can close the
 * drawer or isDrawerOpen can report true. A tap closes the drawer and then reports the row's type
 * to the host.
 */
package daltara.max.appollution.modules.navigationDrawer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import daltara.max.appollution.R;
import daltara.max.appollution.databinding.FragmentNavigationDrawerBinding;
import daltara.max.appollution.models.DrawerItem;

/**
 * The side menu of the map host: one row a menu item type; a tap closes the drawer and calls the
 * host back with the row's type.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private View containerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException on attach when the host does not implement
        // NavigationDrawerCallbacks.
        callbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNavigationDrawerBinding binding = FragmentNavigationDrawerBinding.inflate(inflater, container, false);
        List<DrawerItem> items = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.drawer_items);
        // Rows are numbered in array order, so reordering drawer_items changes the types the host
        // receives; an empty array gives an empty menu.
        for (int type = 0; type < names.length; type++) {
            items.add(new DrawerItem(type, names[type], R.drawable.ic_drawer_item));
        }
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(getActivity(), items);
        binding.lvDrawerMenu.setAdapter(adapter);
        binding.lvDrawerMenu.setOnItemClickListener((parent, view, position, id) -> {
            // Before setUp, drawerLayout is null and a tap only reports the type.
            if (drawerLayout != null) drawerLayout.closeDrawer(containerView);
            callbacks.onNavigationDrawerItemSelected(adapter.getItem(position).getMenuItemType());
        });
        binding.tvDrawerTitle.setText(R.string.app_name);
        return binding.getRoot();
    }

    public void setUp(View containerView, DrawerLayout drawerLayout) {
        this.containerView = containerView;
        this.drawerLayout = drawerLayout;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
