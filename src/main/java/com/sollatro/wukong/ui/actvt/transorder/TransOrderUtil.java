/*
 * Static helpers for the freight-order screens that turn bids, orders and transports into values
 * for display. Bid amounts are chosen by the invoice flag and then formatted as money. Countdown
 * text is built on getRemainingMillis, whose 0 and -1 results select empty text or the expired
 * label. Service lists are built from each object's boolean flags in a fixed order. The ownership
 * checks compare each bid's user id with the signed-in user id from DrawApp.
 */
package com.sollatro.wukong.ui.actvt.transorder;

import android.text.TextUtils;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.api.model.BidMVO;
import com.sollatro.wukong.api.model.BidVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.api.transport.model.TransportVO;
import com.sollatro.wukong.entity.SumType;
import com.sollatro.wukong.ui.actvt.transorder.detail.BidService;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 专用于货源相关的帮助类.
 */
public class TransOrderUtil
{
	/**
	 * 根据货主运单类型, 返回其类型编码.
	 */
	public static int getSumTypeCode(SumType sumType)
	{
		int out;
		// A null sumType throws NullPointerException at this switch. Every value other than
		// carrier and abreak gets the default code.
		switch (sumType)
		{
			case carrier:
				out = -31018;
				break;
			case abreak:
				out = -31019;
				break;
			default:
				out = -31017;
		}
		return out;
	}


	/**
	 * 税率.
	 */
	public static double taxRate = 0.05;

	/**
	 * With an invoice this returns taxAmount cast to long, which drops any fraction, and otherwise
	 * the plain amount. A null bid gives 0, which formatBidAmount then formats as zero.
	 */
	public static long getBidAmount(BidMVO bidVO, boolean hasInvoice)
	{
		if (bidVO == null)
		{return 0;}
		else
		{return hasInvoice ? (long) bidVO.taxAmount : bidVO.amount;}
	}

	/**
	 * Same rule as the BidMVO overload, but amount is read through intValue().
	 */
	public static long getBidAmount(BidVO bidVO, boolean hasInvoice)
	{
		if (bidVO == null)
		{return 0;}
		else
		{return hasInvoice ? (long) bidVO.taxAmount : bidVO.amount.intValue();}
	}

	/**
	 * 返回距离 {@code endTime} 的剩余毫秒时间.
	 *
	 * @return 剩余毫秒时间: [合法值, 过期, 当你设置为空时, 则返回0]
	 */
	public static long getRemainingMillis(Date endTime)
	{
		// The result has three ranges: 0 for a null end time (and also for an end time exactly
		// equal to now), -1 once the time has passed, and otherwise the positive millisecond gap.
		// For example, an end 5000 ms ahead gives 5000, and one 1 ms in the past gives -1.
		long remainingTime = 0;

		if (endTime != null)
		{
			remainingTime = endTime.getTime() - Calendar.getInstance().getTimeInMillis();
			if (remainingTime < 0) {remainingTime = -1;}
		}

		return remainingTime;
	}

	/**
	 * Orders bids by ascending amount as read through intValue(). Comparing a bid whose amount is
	 * null throws NullPointerException.
	 */
	public static Comparator bidAmountComparator = new Comparator<BidVO>()
	{
		@Override
		public int compare(BidVO bid1, BidVO bid2)
		{
			return compareAmount(bid1, bid2);
		}

		public int compareAmount(BidVO bid1, BidVO bid2)
		{
			if (bid1.amount.intValue() > bid2.amount.intValue()) {return 1;}
			else if (bid1.amount.intValue() < bid2.amount.intValue()) {return -1;}
			else {return 0;}
		}
	};

	/**
	 * 返回最便宜的出价.
	 */
	public static BidVO getCheapestBid(List<BidVO> bidList)
	{
		BidVO cheapBid = null;
		if (RvHelper.sizeOf(bidList) > 0)
		{
			// Sorting a copied array leaves the caller's list in its order. Arrays.sort on objects
			// is stable, so bids with equal amounts keep their list order, which is what makes the
			// first-wins tie rule hold.
			BidVO[] bidArray = bidList.toArray(new BidVO[0]);
			LogUtils.e(bidArray);
			Arrays.sort(bidArray, bidAmountComparator);
			LogUtils.e(bidArray);
			// 获取出价金额最低者为胜者, 平局时, 取第一.
			cheapBid = bidArray[0];
		}
		return cheapBid;
	}


	public static String valueOrNone(String text)
	{
		// Null and "" are both replaced by the placeholder; any other text, including blanks, is
		// returned unchanged.
		if (TextUtils.isEmpty(text))
		{
			text = "无";
		}
		return text;
	}

	/**
	 * 格式化剩余时间.
	 *
	 * @param shortForm 是否需要短格式化, {@code true} 如: 2天3小时55分25秒, {@code false} 如: 剩余 2天
	 */
	public static String formatCountdown(Date endTime, boolean shortForm)
	{
		long remainingMillis = getRemainingMillis(endTime);
		String text = "";
		// -1 means expired. 0 covers both a null end time and an end exactly at now, and both give
		// empty text.
		if (remainingMillis < 0)
		{
			text = "已截止";
		}
		else if (remainingMillis == 0)
		{
			text = "";
		}
		else
		{
			int days, hours, minutes, seconds;

			// Each unit is taken by division and then subtracted, so the next smaller unit only
			// sees the remainder.
			days = (int) Math.floor(remainingMillis / FormatHelper.MILLIS_PER_DAY);
			remainingMillis -= 1L * days * FormatHelper.MILLIS_PER_DAY;

			hours = (int) Math.floor(remainingMillis / FormatHelper.MILLIS_PER_HOUR);
			remainingMillis -= 1L * hours * FormatHelper.MILLIS_PER_HOUR;

			minutes = (int) Math.floor(remainingMillis / FormatHelper.MILLIS_PER_MINUTE);
			remainingMillis -= 1L * minutes * FormatHelper.MILLIS_PER_MINUTE;

			seconds = (int) Math.floor(remainingMillis / FormatHelper.MILLIS_PER_SECOND);

			StringBuilder sb = new StringBuilder("");
			// Zero units are left out. For example, 1 day, 0 hours, 3 minutes and 0 seconds gives
			// "1天3分钟". Under one second left, the builder stays empty.
			if (days != 0) {sb.append(days + "天");}
			if (hours != 0) {sb.append(hours + "小时");}
			if (minutes != 0) {sb.append(minutes + "分钟");}
			if (seconds != 0) {sb.append(seconds + "秒");}

			//***** 特殊逻辑 **** 在这里添加其它需要特殊逻辑的格式化格式.
			if (shortForm)
			{
				text = sb.toString();
			}
			else
			{
				// Seven or more days show the end date itself instead of a countdown.
				if (days >= 7)
				{
					text = FormatHelper.formatDate(endTime, "M月d日 HH:mm");
				}
				else
				{
					text = "剩余 " + sb.toString();
				}
			}
		}
		return text;
	}

	public static List<BidService> getBidServices(BidVO bidVO)
	{
		List<BidService> services;
		// Both branches return a new list, so callers may change it freely. A null input gives an
		// empty list.
		if (bidVO == null)
		{
			services = new ArrayList<>();
		}
		else
		{
			services = new ArrayList<>();

			if (bidVO.invoice) {services.add(BidService.invoice);}
			if (bidVO.cargoInsurance) {services.add(BidService.cargoInsurance);}
			if (bidVO.paperReceipt) {services.add(BidService.paperReceipt);}
			if (bidVO.electronicReceipt) {services.add(BidService.electronicReceipt);}
			if (bidVO.onlineTrack) {services.add(BidService.onlineTrack);}
		}
		return services;
	}

	public static List<BidService> getOrderServices(TransOrderVO orderVO)
	{
		List<BidService> services;
		if (orderVO == null)
		{
			services = new ArrayList<>();
		}
		else
		{
			services = new ArrayList<>();

			if (orderVO.invoice) {services.add(BidService.invoice);}
			if (orderVO.cargoInsurance) {services.add(BidService.cargoInsurance);}
			if (orderVO.paperReceipt) {services.add(BidService.paperReceipt);}
			if (orderVO.electronicReceipt) {services.add(BidService.electronicReceipt);}
			// The deposit flag alone is not enough. The amount must also be above zero before the
			// deposit service is listed.
			if (orderVO.deposit && orderVO.depositAmount > 0)
			{
				services.add(BidService.deposit);
			}
		}
		return services;
	}

	public static List<BidService> getTransportServices(TransportVO transportVO)
	{
		List<BidService> services;
		if (transportVO == null)
		{
			services = new ArrayList<>();
		}
		else
		{
			services = new ArrayList<>();

			if (transportVO.invoice) {services.add(BidService.invoice);}
			if (transportVO.cargoInsurance) {services.add(BidService.cargoInsurance);}
			if (transportVO.paperReceipt) {services.add(BidService.paperReceipt);}
			if (transportVO.electronicReceipt) {services.add(BidService.electronicReceipt);}
		}
		return services;
	}

	public static String formatBidAmount(BidMVO bidVO, boolean hasInvoice)
	{
		return FormatHelper.formatMoneyPlain(getBidAmount(bidVO, hasInvoice));
	}

	public static String formatBidAmount(BidVO bidVO, boolean hasInvoice)
	{
		return FormatHelper.formatMoneyPlain(getBidAmount(bidVO, hasInvoice));
	}

	/**
	 * 格式化货源剩余时间.
	 */
	public static String formatRemainingTime(Date endTime)
	{
		return formatCountdown(endTime, false);
	}

	/**
	 * 是否已对该货源出价.
	 */
	public static boolean hasOwnCheapBid(TransOrderVO transOrder)
	{
		boolean bidded = false;
		if (transOrder == null)
		{
		}
		else
		{
			List<BidMVO> cheapBidList = transOrder.cheapBidList;
			if (RvHelper.sizeOf(cheapBidList) > 0)
			{
				for (BidMVO cheapBid : cheapBidList)
				{
					// Bids whose user is null are skipped. The loop stops at the first bid from
					// the signed-in user.
					if (cheapBid.user != null && cheapBid.user.id == DrawApp.get().getUid())
					{
						bidded = true;
						break;
					}
				}
			}
		}
		return bidded;
	}

	public static boolean hasOwnBid(List<BidVO> bidList)
	{
		if (RvHelper.sizeOf(bidList) > 0)
		{
			for (BidVO bidVO : bidList)
			{
				if (bidVO.user != null && bidVO.user.id == DrawApp.get().getUid())
				{
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasSupplierCompany(TransOrderVO orderVO)
	{
		// A null order counts as having no supplier company. So does a supplierCompany of 0.
		return orderVO == null ? false : orderVO.supplierCompany != 0L;
	}
}
