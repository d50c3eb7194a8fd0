/*
 * Connects RankingFragment's fields and click handlers to views in the inflated layout passed as
 * source. Each required lookup throws if its id is missing, using the description string to name
 * the field or method. The typed lookups also check the view's class. Six click listeners forward
 * to three fragment methods, two ids per method, so each handler tells month from global by the
 * clicked view's id. Every listener is a DebouncingOnClickListener, which drops repeated clicks
 * that arrive before it re-enables itself.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RankingFragment_ViewBinding implements Unbinder {
	
	/**
	 * Fields are assigned directly; this works because RankingFragment declares them
	 * package-private in the same package.
	 */
	public RankingFragment_ViewBinding(RankingFragment target, View source) {
		target.currentPositionMonth = Utils.findRequiredViewAsType(source, R.id.currentPositionMonth, "field 'currentPositionMonth'", AppCompatTextView.class);
		target.positionMonthTotal = Utils.findRequiredViewAsType(source, R.id.positionMonthTotal, "field 'positionMonthTotal'", AppCompatTextView.class);
		target.currentPointMonth = Utils.findRequiredViewAsType(source, R.id.currentPointMonth, "field 'currentPointMonth'", AppCompatTextView.class);
		target.currentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
		target.txtGlobalPoint = Utils.findRequiredViewAsType(source, R.id.txtGlobalPoint, "field 'txtGlobalPoint'", AppCompatTextView.class);
		target.txtMonthPoint = Utils.findRequiredViewAsType(source, R.id.txtMonthPoint, "field 'txtMonthPoint'", AppCompatTextView.class);
		target.currentPositionGlobal = Utils.findRequiredViewAsType(source, R.id.currentPositionGlobal, "field 'currentPositionGlobal'", AppCompatTextView.class);
		target.positionGlobalTotal = Utils.findRequiredViewAsType(source, R.id.positionGlobalTotal, "field 'positionGlobalTotal'", AppCompatTextView.class);
		target.currentPointGlobal = Utils.findRequiredViewAsType(source, R.id.currentPointGlobal, "field 'currentPointGlobal'", AppCompatTextView.class);
		target.rankingMonthView = Utils.findRequiredViewAsType(source, R.id.rankingMonthView, "field 'rankingMonthView'", ConstraintLayout.class);
		target.rankingGlobalView = Utils.findRequiredViewAsType(source, R.id.rankingGlobalView, "field 'rankingGlobalView'", ConstraintLayout.class);
		target.scoreMonthView = Utils.findRequiredViewAsType(source, R.id.scoreMonthView, "field 'scoreMonthView'", ConstraintLayout.class);
		target.scoreGlobalView = Utils.findRequiredViewAsType(source, R.id.scoreGlobalView, "field 'scoreGlobalView'", ConstraintLayout.class);
		target.txtDescriptionMonth = Utils.findRequiredViewAsType(source, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'", AppCompatTextView.class);
		target.txtDescriptionGlobal = Utils.findRequiredViewAsType(source, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'", AppCompatTextView.class);
		// These three are bound as plain View, so no class check is made.
		target.viewSeparateGlobal = Utils.findRequiredView(source, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
		target.viewSeparateMonth = Utils.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");
		target.physicalConstraint = Utils.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
		// The month and global information views both call onClickInformation, which logs a
		// different analytics event depending on the clicked id.
		View moreInformationMonth = Utils.findRequiredView(source, R.id.txtMoreInformationMonth, "method 'onClickInformation'");
		moreInformationMonth.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				// The clicked view is passed on so the handler can read its id.
				target.onClickInformation(view);
			}
		});
		View moreInformationGlobal = Utils.findRequiredView(source, R.id.txtMoreInformationGlobal, "method 'onClickInformation'");
		moreInformationGlobal.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onClickInformation(view);
			}
		});
		// Both ranking buttons call onClickRankingList, which treats buttonRankingGlobal as global
		// and this month button as monthly.
		View rankingMonthButton = Utils.findRequiredView(source, R.id.buttonRankingMonth, "method 'onClickRankingList'");
		rankingMonthButton.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onClickRankingList(view);
			}
		});
		View rankingGlobalButton = Utils.findRequiredView(source, R.id.buttonRankingGlobal, "method 'onClickRankingList'");
		rankingGlobalButton.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onClickRankingList(view);
			}
		});
		// The point buttons likewise share onClickRankingPoint, keyed on buttonPointGlobal.
		View pointMonthButton = Utils.findRequiredView(source, R.id.buttonPointMonth, "method 'onClickRankingPoint'");
		pointMonthButton.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onClickRankingPoint(view);
			}
		});
		View pointGlobalButton = Utils.findRequiredView(source, R.id.buttonPointGlobal, "method 'onClickRankingPoint'");
		pointGlobalButton.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onClickRankingPoint(view);
			}
		});
	}

  @Override
  public void unbind() {
  }
}
