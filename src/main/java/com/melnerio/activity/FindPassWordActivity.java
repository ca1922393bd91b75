package com.melnerio.activity;

/**
 * 找回密码 Activity 
*/
public class FindPassWordActivity {
	
}
