/*
 * Finds the binding class for an inflated layout and turns layout tags back into layout resource
 * ids. getDataBinder first maps the resource id through layoutIdToInternal to a small internal
 * code from 1 to 12. It then checks the root view's tag against the exact "layout/<name>_0" string
 * for that code and, if they match, constructs the binding. getLayoutId goes the other way, from a
 * tag string to the resource id, through InnerLayoutIdLookup. The two tables and the switch must
 * list the same twelve layouts with matching tag strings.
 */
package com.dalridex.ngOTP;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.dalridex.ngOTP.databinding.ActIntroBinding;
import com.dalridex.ngOTP.databinding.ActLoginBinding;
import com.dalridex.ngOTP.databinding.ActMainBinding;
import com.dalridex.ngOTP.databinding.ActPinBinding;
import com.dalridex.ngOTP.databinding.CommonDialogBinding;
import com.dalridex.ngOTP.databinding.FragHomeBinding;
import com.dalridex.ngOTP.databinding.FragOtpBinding;
import com.dalridex.ngOTP.databinding.FragQrBinding;
import com.dalridex.ngOTP.databinding.FragSettingBinding;
import com.dalridex.ngOTP.databinding.FragSiteSelectBinding;
import com.dalridex.ngOTP.databinding.LayoutHeaderMainBinding;
import com.dalridex.ngOTP.databinding.LayoutMenuBinding;
import com.lormerex.hana.auth.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
	 * getDataBinder reads 0 as "layout not handled here".
	 */
	private static final int LAYOUT_ACTINTRO = 1;

	private static final int LAYOUT_ACTLOGIN = 2;

	private static final int LAYOUT_ACTMAIN = 3;

	private static final int LAYOUT_ACTPIN = 4;

	private static final int LAYOUT_COMMONDIALOG = 5;

	private static final int LAYOUT_FRAGHOME = 6;

	private static final int LAYOUT_FRAGOTP = 7;

	private static final int LAYOUT_FRAGQR = 8;

	private static final int LAYOUT_FRAGSETTING = 9;

	private static final int LAYOUT_FRAGSITESELECT = 10;

	private static final int LAYOUT_LAYOUTHEADERMAIN = 11;

	private static final int LAYOUT_LAYOUTMENU = 12;

	/**
	 * Keyed by R.layout id with the internal code as value; the capacity of 12 is one slot per
	 * layout.
	 */
	private static final SparseIntArray layoutIdToInternal = new SparseIntArray(12);

	static {
		// A new layout needs four matching edits: a code constant, an entry here, a switch case
		// and an sKeys entry.
		layoutIdToInternal.put(R.layout.act_intro, LAYOUT_ACTINTRO);
		layoutIdToInternal.put(R.layout.act_login, LAYOUT_ACTLOGIN);
		layoutIdToInternal.put(R.layout.act_main, LAYOUT_ACTMAIN);
		layoutIdToInternal.put(R.layout.act_pin, LAYOUT_ACTPIN);
		layoutIdToInternal.put(R.layout.common_dialog, LAYOUT_COMMONDIALOG);
		layoutIdToInternal.put(R.layout.frag_home, LAYOUT_FRAGHOME);
		layoutIdToInternal.put(R.layout.frag_otp, LAYOUT_FRAGOTP);
		layoutIdToInternal.put(R.layout.frag_qr, LAYOUT_FRAGQR);
		layoutIdToInternal.put(R.layout.frag_setting, LAYOUT_FRAGSETTING);
		layoutIdToInternal.put(R.layout.frag_site_select, LAYOUT_FRAGSITESELECT);
		layoutIdToInternal.put(R.layout.layout_header_main, LAYOUT_LAYOUTHEADERMAIN);
		layoutIdToInternal.put(R.layout.layout_menu, LAYOUT_LAYOUTMENU);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The list holds exactly one dependency, the base adapters mapper from the data binding
		// library.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// For example, R.layout.frag_otp gives 7, while an id not in the table gives 0 and drops
		// through to the null return.
		int localizedLayoutId = layoutIdToInternal.get(layoutId);
		if(localizedLayoutId > 0) {
			// The tag records which layout inflated this view, so a null tag means the view did
			// not come from a binding layout.
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// For a known layout, any tag other than its exact string throws rather than returning
			// null, so a view inflated from a different layout fails early.
			switch(localizedLayoutId) {
				case  LAYOUT_ACTINTRO: {
					if ("layout/act_intro_0".equals(tag)) {
						return new ActIntroBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for act_intro is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTLOGIN: {
					if ("layout/act_login_0".equals(tag)) {
						return new ActLoginBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTMAIN: {
					if ("layout/act_main_0".equals(tag)) {
						return new ActMainBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
				}
				case  LAYOUT_ACTPIN: {
					if ("layout/act_pin_0".equals(tag)) {
						return new ActPinBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for act_pin is invalid. Received: " + tag);
				}
				case  LAYOUT_COMMONDIALOG: {
					if ("layout/common_dialog_0".equals(tag)) {
						return new CommonDialogBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for common_dialog is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGHOME: {
					if ("layout/frag_home_0".equals(tag)) {
						return new FragHomeBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGOTP: {
					if ("layout/frag_otp_0".equals(tag)) {
						return new FragOtpBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for frag_otp is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGQR: {
					if ("layout/frag_qr_0".equals(tag)) {
						return new FragQrBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for frag_qr is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGSETTING: {
					if ("layout/frag_setting_0".equals(tag)) {
						return new FragSettingBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for frag_setting is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGSITESELECT: {
					if ("layout/frag_site_select_0".equals(tag)) {
						return new FragSiteSelectBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for frag_site_select is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTHEADERMAIN: {
					if ("layout/layout_header_main_0".equals(tag)) {
						return new LayoutHeaderMainBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_header_main is invalid. Received: " + tag);
				}
				case  LAYOUT_LAYOUTMENU: {
					if ("layout/layout_menu_0".equals(tag)) {
						return new LayoutMenuBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for layout_menu is invalid. Received: " + tag);
				}
			}
		}
		// Reached only when the id is not in layoutIdToInternal, because every code from 1 to 12
		// either returns or throws above.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array returns before views[0] is read, so no index error can occur.
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIdToInternal.get(layoutId);
		if(localizedLayoutId > 0) {
			// Only the first root's tag is checked, and no layout has a case after the check, so
			// even a tagged view ends in null.
			final Object tag = views[0].getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// Returns 0 for a null tag, the same "no layout" value that a missing key gives below.
		if (tag == null) {
			return 0;
		}
		// For example, "layout/frag_qr_0" gives R.layout.frag_qr, while an unknown string gives
		// null. The null check turns that into 0, because unboxing null would throw
		// NullPointerException.
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * Being a nested holder class, its map is built only when the class is first used, that is, on
	 * the first getLayoutId call with a non-null tag.
	 */
	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

		static {
			sKeys.put("layout/act_intro_0", R.layout.act_intro);
			sKeys.put("layout/act_login_0", R.layout.act_login);
			sKeys.put("layout/act_main_0", R.layout.act_main);
			sKeys.put("layout/act_pin_0", R.layout.act_pin);
			sKeys.put("layout/common_dialog_0", R.layout.common_dialog);
			sKeys.put("layout/frag_home_0", R.layout.frag_home);
			sKeys.put("layout/frag_otp_0", R.layout.frag_otp);
			sKeys.put("layout/frag_qr_0", R.layout.frag_qr);
			sKeys.put("layout/frag_setting_0", R.layout.frag_setting);
			sKeys.put("layout/frag_site_select_0", R.layout.frag_site_select);
			sKeys.put("layout/layout_header_main_0", R.layout.layout_header_main);
			sKeys.put("layout/layout_menu_0", R.layout.layout_menu);
		}
	}
}
