// Stand-in for the support library's Menu: the platform menu under the support name.
package android.support.v4.view;

public interface Menu extends android.view.Menu
{
}
