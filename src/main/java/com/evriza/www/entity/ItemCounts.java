package com.evriza.www.entity;

public class ItemCounts {
}
