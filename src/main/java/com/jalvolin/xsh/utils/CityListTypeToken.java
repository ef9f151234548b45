/*
 * Subclass that keeps the generic type List<SelectCityInfoBean> available at runtime for Gson.
 */
package com.jalvolin.xsh.utils;

import com.jalvolin.xsh.bean.SelectCityInfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CityListTypeToken extends TypeToken<List<SelectCityInfoBean>>{
}
