package com.LorraVik;

public class sharedPreferenceConfig {
}
