/*
 * Holds one entry of the waterList in TotalInfoBean as nine String fields behind plain accessors.
 * It matches WaterInfoBean's fields except that it has no org, adds remindState, and names the
 * number and user-name fields gasNum and gasUserName. Unlike most beans here it does not extend
 * BaseBean.
 */
package com.unicom.smartlife.bean;

public class WaterListBean  
{
	
	String id;
	String gasNum;
	String gasUserName;
	String yjje;
	String addTime;
	String feeStartDate;
	String feeEndDate;
	String useAmount;
	/**
	 * remindState is free text; nothing here limits it to a fixed set of values, and it is null
	 * until set.
	 */
	String remindState;
	public String getId( )
	{
		return id;
	}
	public void setId( String id )
	{
		this.id = id;
	}
	public String getGasNum( )
	{
		return gasNum;
	}
	public void setGasNum( String gasNum )
	{
		this.gasNum = gasNum;
	}
	public String getGasUserName( )
	{
		return gasUserName;
	}
	public void setGasUserName( String gasUserName )
	{
		this.gasUserName = gasUserName;
	}
	public String getYjje( )
	{
		return yjje;
	}
	public void setYjje( String yjje )
	{
		this.yjje = yjje;
	}
	public String getAddTime( )
	{
		return addTime;
	}
	public void setAddTime( String addTime )
	{
		this.addTime = addTime;
	}
	public String getFeeStartDate( )
	{
		return feeStartDate;
	}
	public void setFeeStartDate( String feeStartDate )
	{
		this.feeStartDate = feeStartDate;
	}
	public String getFeeEndDate( )
	{
		return feeEndDate;
	}
	public void setFeeEndDate( String feeEndDate )
	{
		this.feeEndDate = feeEndDate;
	}
	public String getRemindState( )
	{
		return remindState;
	}
	public void setRemindState( String remindState )
	{
		this.remindState = remindState;
	}
	public String getUseAmount( )
	{
		return useAmount;
	}
	public void setUseAmount( String useAmount )
	{
		this.useAmount = useAmount;
	}

	
	
}
