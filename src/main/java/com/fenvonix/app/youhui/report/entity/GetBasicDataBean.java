/*
 * Holds the parsed reply to the report page's basic-data request: an error code and message, a
 * request id, and a nested ResponseDataBean with the figures for the report tiles. ReportFragment
 * shows recommend_num and order_num as they arrive. It parses sunyi_num to a double and divides it
 * by 100, and it reads user_type when it opens the income page.
 */
package com.fenvonix.app.youhui.report.entity;

public class GetBasicDataBean {
	String error_code;
	String error_msg;
	private ResponseDataBean response_data;
	private int request_id;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	public ResponseDataBean getResponse_data() {
		return response_data;
	}

	public void setResponse_data(ResponseDataBean response_data) {
		this.response_data = response_data;
	}

	public int getRequest_id() {
		return request_id;
	}

	public void setRequest_id(int request_id) {
		this.request_id = request_id;
	}

	public static class ResponseDataBean {
		private String recommend_num;
		private String order_num;
		/**
		 * ReportFragment passes this to Double.valueOf, so a null value throws
		 * NullPointerException and a non-numeric string throws NumberFormatException.
		 */
		private String sunyi_num;
		/**
		 * ReportFragment treats 1 as a non-PLUS user; any other value opens the income page as
		 * PLUS.
		 */
		private int user_type;

		public String getRecommend_num() {
			return recommend_num;
		}

		public void setRecommend_num(String recommend_num) {
			this.recommend_num = recommend_num;
		}

		public String getOrder_num() {
			return order_num;
		}

		public void setOrder_num(String order_num) {
			this.order_num = order_num;
		}

		public String getSunyi_num() {
			return sunyi_num;
		}

		public void setSunyi_num(String sunyi_num) {
			this.sunyi_num = sunyi_num;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}
	}
}
