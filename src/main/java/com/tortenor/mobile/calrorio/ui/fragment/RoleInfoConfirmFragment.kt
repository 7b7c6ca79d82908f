/*
 * Shows a confirmation screen for one role, whose id, name and level arrive as fragment arguments,
 * and on the footer button passes the hosting activity to
 * MigrateAccountUtils.checkSecondMigrateProtocol. The companion's new() builds the fragment by
 * packing the three strings into the arguments bundle under private keys, and onViewCreated reads
 * them back under the same keys. onSubCreateView inflates the layout, and the binding delegate
 * wraps that view through the generated bind function, so binding is only used from onViewCreated
 * onward.
 */
package com.tortenor.mobile.calrorio.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.tortenor.mobile.commonbase.utils.SingleClickUtils
import com.tortenor.mobile.commonsdk.extensions.binding
import com.tortenor.mobile.calrorio.ui.R
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioFragmentRoleInfoConfirmBinding
import com.tortenor.mobile.calrorio.ui.static_.FragmentId
import com.tortenor.mobile.calrorio.ui.utils.MigrateAccountUtils

class RoleInfoConfirmFragment : BaseFragment() {
    private val binding: CalrorioFragmentRoleInfoConfirmBinding by binding(CalrorioFragmentRoleInfoConfirmBinding::bind)

    override fun getFragmentId(): FragmentId {
        return FragmentId.MigrateRoleInfoConfirm
    }

    override fun onSubCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.calrorio_fragment_role_info_confirm, container, false)
    }

    /**
     * Lint checks are suppressed for building label text by concatenation and for a touch listener
     * that never calls performClick.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow touches so they do not reach views underneath
        binding.root.setOnTouchListener { _, _ ->
            true
        }
        // requireArguments throws if no bundle was set, so the fragment has to be created through
        // new(). A missing key becomes an empty string through orEmpty, so its label then shows
        // only its prefix.
        val roleId = requireArguments().getString(ARG_ROLE_ID).orEmpty()
        val roleName = requireArguments().getString(ARG_ROLE_NAME).orEmpty()
        val roleLevel = requireArguments().getString(ARG_ROLE_LEVEL).orEmpty()
        // Each label is the localized prefix followed directly by the raw value. For example, the
        // prefix plus "1024" gives the prefix immediately followed by 1024, because no separator
        // is added here.
        binding.roleId.text = getString(R.string.calrorio_migrate_role_id) + roleId
        binding.roleName.text = getString(R.string.calrorio_migrate_role_name) + roleName
        binding.roleLevel.text = getString(R.string.calrorio_migrate_role_level) + roleLevel
        SingleClickUtils.onClick(binding.footButton) {
            // activity is null if the fragment is detached when the click arrives, and in that
            // case the click does nothing.
            activity?.let { MigrateAccountUtils.checkSecondMigrateProtocol(it) }
        }
    }

    companion object {
        private const val ARG_ROLE_ID = "roleId"
        private const val ARG_ROLE_NAME = "roleName"
        private const val ARG_ROLE_LEVEL = "roleLevel"

        fun new(roleId: String, roleName: String, roleLevel: String): RoleInfoConfirmFragment {
            val fragment = RoleInfoConfirmFragment()
            // The keys written here must match the ARG_ constants read in onViewCreated, or the
            // labels come out empty.
            val args = bundleOf(
                ARG_ROLE_ID to roleId,
                ARG_ROLE_NAME to roleName,
                ARG_ROLE_LEVEL to roleLevel
            )
            fragment.arguments = args
            return fragment
        }
    }
}
