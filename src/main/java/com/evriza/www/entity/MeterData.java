package com.evriza.www.entity;

public class MeterData {
}
