package com.LorraVik;

public class validCheck {
}
