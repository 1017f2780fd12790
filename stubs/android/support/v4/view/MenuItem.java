// Stand-in for the support library's MenuItem: the platform menu item under the support name.
package android.support.v4.view;

public interface MenuItem extends android.view.MenuItem
{
}
