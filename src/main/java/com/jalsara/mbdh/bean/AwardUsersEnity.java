package com.jalsara.mbdh.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The raffle winners (a JSON array).
 */
public class AwardUsersEnity extends ArrayList<AwardUsersEnityItem> {

}
