/*
 * Builds a suffix for log messages that names the file, line number and method of the code calling
 * e(), read from a new exception's stack trace.
 */
package com.ny33333.gdjianchang.common;

public class LogFormat {
	public static String tag    = "示例企业";
	
	/**
	 * 获取日志当前所有位置，方便调试
	 */
	public static String e(){
		// Index 0 is e() itself, so index 1 is its caller.
		StackTraceElement traceElement = new Exception().getStackTrace()[1];
		StringBuffer toStringBuffer = new StringBuffer(" (位于：")
		.append(traceElement.getFileName())
		.append(" 第")
		.append(traceElement.getLineNumber())
		.append("行 方法名：")
		.append(traceElement.getMethodName())
		.append("()")
		.append(" )");
		return toStringBuffer.toString();
	}
	
}
