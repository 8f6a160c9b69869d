package com.mg.eutelsatfrequencylist.Activity;

import androidx.appcompat.app.AppCompatActivity;

// TODO: written in its own issue
public class FlySatActivity extends AppCompatActivity {
}
