/*
 * Abstract Fragment base with no members of its own.
 */
package cn.cyrenia.mcd.widget.PinnedHeaderListView;

import android.app.Fragment;

public abstract class ScrollAbleFragment extends Fragment {
}
