// Stand-in for AndroidX's view-binding interface (androidx.databinding:viewbinding is not served
// by Maven Central): the one member that generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
